/*
 * Gives the device kinds codes 0 to 3, with None as 0.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumDevice {
	None(0), Web(1), IOS(2), Android(3);

	EnumDevice(int value) {
		mValue = value;
	}

	private int mValue;

	public int value() {
		return mValue;
	}
}
