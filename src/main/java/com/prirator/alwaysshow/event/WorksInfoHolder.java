/*
 * Carries one WorksInfoToApi reference in a public field set at construction.
 */
package com.prirator.alwaysshow.event;

import com.prirator.alwaysshow.server.model.WorksInfoToApi;

public class WorksInfoHolder {
	public WorksInfoToApi worksInfo;

	public WorksInfoHolder(WorksInfoToApi worksInfo) {
		this.worksInfo = worksInfo;
	}
}
