/*
 * Gives the gender values codes 0 to 2, with Unknown as 0.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumGenderType {
	Unknown(0), Male(1), Female(2);

	EnumGenderType(int value) {
		mValue = value;
	}

	private int mValue;

	public int value() {
		return mValue;
	}
}
