/*
 * Gives the work-search modes codes 1 to 3, with All as 1.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumSearchWorksType {
	All(1), WorksName(2), WorksTag(3);
	private int mValue;

	EnumSearchWorksType(int value) {
		mValue = value;
	}

	public int value() {
		return mValue;
	}
}
