/*
 * Response that pairs a version number with the server URL for that version.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class GetServerURLByVersionViewModel {
    /**
     * Both fields stay at their defaults, 0 and null, when the response omits them. Callers must
     * handle a null ServerURL.
     */
    @Expose
    private int LastVersion;
    @Expose
    private String ServerURL;

    public int getLastVersion() {
        return LastVersion;
    }

    public void setLastVersion(int LastVersion) {
        this.LastVersion = LastVersion;
    }

    public String getServerURL() {
        return ServerURL;
    }

    public void setServerURL(String ServerURL) {
        this.ServerURL = ServerURL;
    }
}
