/*
 * Pairs a works item with a list of Integer ids; the list reference is stored as passed.
 */
package com.prirator.alwaysshow.event;

import com.prirator.alwaysshow.server.model.WorksInfoToApi;

import java.util.List;

public class WorksSelection {
	public WorksInfoToApi works;
	public List<Integer> selectedIds;

	public WorksSelection(WorksInfoToApi works, List<Integer> selectedIds) {
		this.works = works;
		this.selectedIds = selectedIds;
	}
}
