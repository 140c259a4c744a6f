/*
 * Gives the search categories codes 0 to 3, with Comic as 0.
 */
package com.prirator.alwaysshow.server.type;

public enum SearchWorksType {
	Comic(0), Illustration(1), OriginalNovel(2), User(3);
	private int mValue;

	SearchWorksType(int value) {
		mValue = value;
	}

	public int value() {
		return mValue;
	}
}
