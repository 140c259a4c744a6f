/*
 * Per-instance level plus two public static ints shared by every instance.
 */
package com.prirator.alwaysshow.event;

public class Flags {

	public static int initialValue = 1;

	public static int counter = 0;

	public int level;

	public Flags(int level) {
		this.level = level;
	}

}
