/*
 * Carries a single announcement count as a Gson-exposed int, which reads 0 when the key is absent.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class AnnounceCountViewModel {
    @Expose
    private int AnnounceCount;

    public int getAnnounceCount() {
        return AnnounceCount;
    }

    public void setAnnounceCount(int announceCount) {
        AnnounceCount = announceCount;
    }
}
