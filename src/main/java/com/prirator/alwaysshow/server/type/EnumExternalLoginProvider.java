/*
 * Gives each external login provider a fixed code from 0 to 7.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumExternalLoginProvider
{
	ShareLink(0),
	Facebook(1),
	Google(2),
	WeiBo(3),
	QQConnect(4),
	Twitter(5),
	Wechat(6),
	Flnet(7);


	EnumExternalLoginProvider(int value)
	{
		mValue=value;
	}
	private int mValue;
	public int value()
	{
		return mValue;
	}
}
