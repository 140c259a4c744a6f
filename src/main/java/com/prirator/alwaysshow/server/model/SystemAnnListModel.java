/*
 * Wraps the page number for a SystemAnn list request; unset, it is 0.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class SystemAnnListModel {

    @Expose
    private int Page;

    public int getPage() {
        return Page;
    }

    public void setPage(int Page) {
        this.Page = Page;
    }
}
