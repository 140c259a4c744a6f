/*
 * Gives the main notice categories codes 1 to 4; None is 0 and Max is 5.
 */
package com.prirator.alwaysshow.server.type;

// 通知類型
public enum EnumNoticeMainType {
	None(0),
	Official(1),//官方
	Message(2),//站内信
	Author(3),//作者
	Dynamic(4),//动态
	Max(5);
    private final int mValue;
	EnumNoticeMainType(int value) {
		mValue = value;
	}

	public int value() {
		return mValue;
	}
}
