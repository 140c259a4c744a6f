/*
 * Immutable wrapper for one int, readable only through getCount.
 */
package com.prirator.alwaysshow.event;

public class Counter {
	private int count;

	public int getCount() {
		return count;
	}

	public Counter(int count) {

		this.count = count;
	}
}
