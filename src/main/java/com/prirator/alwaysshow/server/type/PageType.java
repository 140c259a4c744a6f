/*
 * Gives the page kinds consecutive codes 0 to 4, with InfoPage_SelectWorks as 0.
 */
package com.prirator.alwaysshow.server.type;

public enum PageType {
	InfoPage_SelectWorks(0), InfoPage_RandomWorks(1), EventsPage(2), ActivityPage(3),SearchPage(4);
	private int mValue;

	PageType(int value) {
		mValue = value;
	}

	public int value() {
		return mValue;
	}
}
