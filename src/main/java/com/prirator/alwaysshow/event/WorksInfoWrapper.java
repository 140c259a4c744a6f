/*
 * Same shape as WorksInfoHolder: one public WorksInfoToApi field set by the constructor.
 */
package com.prirator.alwaysshow.event;

import com.prirator.alwaysshow.server.model.WorksInfoToApi;

public class WorksInfoWrapper {
	public WorksInfoToApi worksInfo;

	public WorksInfoWrapper(WorksInfoToApi worksInfo) {
		this.worksInfo = worksInfo;
	}
}
