/*
 * Maps discover kinds to codes 1 to 3, and codes back to constants.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumDiscoverType {
	New(1), End(2), Hot(3);
	private int mValue;

	EnumDiscoverType(int value) {
		mValue = value;
	}

	public int value() {
		return mValue;
	}

	public static EnumDiscoverType getByValue(int value) {
		for (int i = 0; i < EnumDiscoverType.values().length; i++) {
			if (EnumDiscoverType.values()[i].value() == value) {
				return EnumDiscoverType.values()[i];
			}
		}
		// Unknown codes, such as 0 or 4, fall back to New.
		return New;
	}
}
