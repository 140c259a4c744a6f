/*
 * Carries one Gson-exposed int client version, 0 until set, and implements IHttpActionResult so it
 * can be passed wherever that type is expected.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;
import com.prirator.base.server.response.IHttpActionResult;

public class CheckBindingModel implements IHttpActionResult {
    @Expose
    private int CurrentClientVersion;

    public int getCurrentClientVersion() {
        return CurrentClientVersion;
    }

    public void setCurrentClientVersion(int currentClientVersion) {
        CurrentClientVersion = currentClientVersion;
    }
}
