/*
 * Mutable holder that pairs a chapter view model with a visibility flag and an
 * EnumChapterVisableStatus. The constructor sets all three public fields, and they stay writable
 * afterwards.
 */
package com.prirator.alwaysshow.event;

import com.prirator.alwaysshow.server.model.WorksChapterViewModel;
import com.prirator.alwaysshow.server.type.EnumChapterVisableStatus;

public class ChapterItem2 {

	public boolean visible;
	public WorksChapterViewModel chapter;
	public EnumChapterVisableStatus status;

	public ChapterItem2(boolean visible, WorksChapterViewModel chapter, EnumChapterVisableStatus status) {
		this.visible = visible;
		this.chapter = chapter;
		this.status = status;
	}

}
