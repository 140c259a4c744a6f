/*
 * Holds two Gson-exposed ints, MinClientVersion and LatestClientVersion, each 0 until set, and
 * implements IHttpActionResult. Nothing here compares them or requires the minimum to be at most
 * the latest.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;
import com.prirator.base.server.response.IHttpActionResult;

public class GetClientVersionViewModel implements IHttpActionResult {
    @Expose
    private int MinClientVersion;
    @Expose
    private int LatestClientVersion;

    public int getMinClientVersion() {
        return MinClientVersion;
    }

    public void setMinClientVersion(int minClientVersion) {
        MinClientVersion = minClientVersion;
    }

    public int getLatestClientVersion() {
        return LatestClientVersion;
    }

    public void setLatestClientVersion(int latestClientVersion) {
        LatestClientVersion = latestClientVersion;
    }
}
