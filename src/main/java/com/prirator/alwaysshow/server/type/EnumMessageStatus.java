/*
 * Gives the message states codes 0 to 3; Max (4) comes after the last one.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumMessageStatus {
	Normal(0),//正常
	UserDeleted(1),//用戶自行刪除
	Black(2),//黑名單
	ToolDeleted(3),//工具刪除-在其他位置看不到
    Max(4);

	private final int mValue;

	EnumMessageStatus(int value) {
		mValue = value;
	}

	public int value() {
		return mValue;
	}
}
