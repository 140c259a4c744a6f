/*
 * Maps work attributes to integer codes, and codes back to constants.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumWorksAttribute {
	None(1),
	/**
	 * Fujoshi 12 equals BL|GL (4|8), and All 15 equals 1|2|4|8.
	 */
	BG(2), BL(4), GL(8), Original(3), Fujoshi(12), All(15);

	private final int mValue;

	EnumWorksAttribute(int value) {
		mValue = value;
	}

	public int value() {
		return mValue;
	}

	public static EnumWorksAttribute getFromValue(int value) {
		for (int i = 0; i < EnumWorksAttribute.values().length; i++) {
			if (EnumWorksAttribute.values()[i].value() == value) {
				return EnumWorksAttribute.values()[i];
			}
		}
		// A code with no match, such as 6, gives None.
		return None;
	}
}
