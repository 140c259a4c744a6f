/*
 * Mutable holder for one String name, stored as given, including null.
 */
package com.prirator.alwaysshow.event;

public class Name {
	private String name;

	public Name(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
