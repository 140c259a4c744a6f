/*
 * Pairs an int offset with an AppLayoutScrollInfo, both replaceable through setters. Nothing links
 * the two values or checks the offset's range, so callers must keep them consistent themselves.
 */
package com.prirator.alwaysshow.event;

import com.prirator.alwaysshow.server.model.AppLayoutScrollInfo;

public class LayoutScrollState {
	private int offset;
	private AppLayoutScrollInfo layoutInfo;

	public LayoutScrollState(int offset, AppLayoutScrollInfo layoutInfo) {
		this.offset = offset;
		this.layoutInfo = layoutInfo;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public AppLayoutScrollInfo getLayoutInfo() {
		return layoutInfo;
	}

	public void setLayoutInfo(AppLayoutScrollInfo layoutInfo) {
		this.layoutInfo = layoutInfo;
	}
}
