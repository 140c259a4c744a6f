/*
 * Holds one public int progress, set by the constructor, unchecked.
 */
package com.prirator.alwaysshow.event;

public class Progress {

	public int progress;

	public Progress(int progress) {
		this.progress = progress;
	}
}
