/*
 * Mutable holder for one GetWorksCoverPageViewModel; the constructor and the setter store the
 * reference as given, with no null check.
 */
package com.prirator.alwaysshow.event;

import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;

public class CoverPageHolder {
	private GetWorksCoverPageViewModel coverPage;

	public CoverPageHolder(GetWorksCoverPageViewModel coverPage) {
		this.coverPage = coverPage;
	}

	public GetWorksCoverPageViewModel getCoverPage() {
		return coverPage;
	}

	public void setCoverPage(GetWorksCoverPageViewModel coverPage) {
		this.coverPage = coverPage;
	}
}
