/*
 * Holds one flag, IsNewsEnabled, marked @Expose for Gson and defaulting to false.
 */
package com.prirator.alwaysshow.server;

import com.google.gson.annotations.Expose;

public class GetSettingDetailModel {

    @Expose
    private boolean IsNewsEnabled;

    public boolean isIsNewsEnabled() {
        return IsNewsEnabled;
    }

    public void setIsNewsEnabled(boolean isNewsEnabled) {
        IsNewsEnabled = isNewsEnabled;
    }
}
