/*
 * Bundles an index, a WorksMessageViewModel, a GetWorksMessageViewModel and an enabled flag into
 * one mutable object. The constructor takes them in that order, with index first and enabled last.
 * Every field has a plain getter and setter, and none of them checks its value, so null models are
 * stored as given.
 */
package com.prirator.alwaysshow.event;

import com.prirator.alwaysshow.server.model.GetWorksMessageViewModel;
import com.prirator.alwaysshow.server.model.WorksMessageViewModel;

public class WorksMessageState {

	private WorksMessageViewModel worksMessage;
	private GetWorksMessageViewModel fetchedMessage;
	/**
	 * No range check, so the index is kept as given, including negative values.
	 */
	private int index;
	private boolean enabled;

	public WorksMessageState(int index, WorksMessageViewModel worksMessagee, GetWorksMessageViewModel fetchedMessage, boolean enabled) {
		this.index = index;
		this.worksMessage = worksMessagee;
		this.fetchedMessage = fetchedMessage;
		this.enabled = enabled;
	}

	public WorksMessageViewModel getWorksMessage() {
		return worksMessage;
	}

	public void setWorksMessage(WorksMessageViewModel worksMessage) {
		this.worksMessage = worksMessage;
	}

	public GetWorksMessageViewModel getFetchedMessage() {
		return fetchedMessage;
	}

	public void setFetchedMessage(GetWorksMessageViewModel fetchedMessage) {
		this.fetchedMessage = fetchedMessage;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
