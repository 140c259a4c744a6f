/*
 * Holds an index, a visibility flag and a status in public fields set by the constructor; the
 * index range is not checked.
 */
package com.prirator.alwaysshow.event;

import com.prirator.alwaysshow.server.type.EnumChapterVisableStatus;

public class ChapterVisibility {

	public int index;
	public boolean visible;
	public EnumChapterVisableStatus status;

	public ChapterVisibility(int index, boolean visible , EnumChapterVisableStatus status) {
		this.index = index;
		this.visible = visible;
		this.status = status;
	}
}
