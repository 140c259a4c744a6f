/*
 * Gives the four banner kinds consecutive integer codes 0 through 3.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumBannerType {
	Special(0),SpecialActivity(1),SpecialTopic(2),Discover(3);
	private int mValue;

	EnumBannerType(int value) {
		mValue = value;
	}

	public int value() {
		return mValue;
	}
}
