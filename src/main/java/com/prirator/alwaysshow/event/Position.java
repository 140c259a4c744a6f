/*
 * Holds one public int value, set by the constructor.
 */
package com.prirator.alwaysshow.event;

public class Position {
	public Position(int value) {
		this.value = value;
	}

	public int value;
}
