/*
 * Holds one mutable int; the constructor argument always replaces the 60 initializer.
 */
package com.prirator.alwaysshow.event;

public class Timeout {
	private int timeout = 60;

	public Timeout(int timeout) {
		this.timeout = timeout;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
}
