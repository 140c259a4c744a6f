/*
 * Response carrying one setting flag that says whether news is enabled.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class GetSettingDetailModel {
    @Expose
    private boolean IsNewsEnabled;

    /**
     * The doubled "Is" comes from the field name. Gson uses the field, so the JSON key is
     * IsNewsEnabled.
     */
    public boolean isIsNewsEnabled() {
        return IsNewsEnabled;
    }

    public void setIsNewsEnabled(boolean IsNewsEnabled) {
        this.IsNewsEnabled = IsNewsEnabled;
    }
}
