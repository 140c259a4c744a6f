/*
 * Maps each browser kind to a fixed integer code, which value() reads back.
 */
package com.prirator.alwaysshow.server.type;

public enum BrowserType
{
	IE(0),
	Chrome(1),
	Baidu(2),
	ThreeSixty(3),
	FireFox(4),
	PubSafari(5),
	PubIOS(6),
	Android(7),
	Others(8);
	

	BrowserType(int value)
	{
		mValue=value;
	}
	private int mValue;
	public int value()
	{
		return mValue;
	}
}
