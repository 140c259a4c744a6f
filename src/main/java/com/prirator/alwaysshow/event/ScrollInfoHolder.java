/*
 * Pairs an int position with an AppLayoutScrollInfo behind plain getters and setters, with no
 * validation. It has the same shape as LayoutScrollState; only the field names differ.
 */
package com.prirator.alwaysshow.event;

import com.prirator.alwaysshow.server.model.AppLayoutScrollInfo;

public class ScrollInfoHolder {
	private int position;
	private AppLayoutScrollInfo scrollInfo;

	public ScrollInfoHolder(int position, AppLayoutScrollInfo scrollInfo) {
		this.position = position;
		this.scrollInfo = scrollInfo;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public AppLayoutScrollInfo getScrollInfo() {
		return scrollInfo;
	}

	public void setScrollInfo(AppLayoutScrollInfo scrollInfo) {
		this.scrollInfo = scrollInfo;
	}
}
