/*
 * Gives the three message kinds the codes 0 to 2.
 */
package com.prirator.alwaysshow.server.type;

public enum MessageType {
	Personal(0), Works(1), Chapter(2);

	private int mValue;

	MessageType(int value) {
		mValue = value;
	}

	public int value() {
		return mValue;
	}
}
