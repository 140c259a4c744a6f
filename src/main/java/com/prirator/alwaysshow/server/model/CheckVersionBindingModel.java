/*
 * Holds a single Gson-exposed int Platform code, which stays 0 until set.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class CheckVersionBindingModel {
    @Expose
    private int Platform;

    public int getPlatform() {
        return Platform;
    }

    public void setPlatform(int platform) {
        Platform = platform;
    }
}
