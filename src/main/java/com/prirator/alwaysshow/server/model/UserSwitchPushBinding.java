/*
 * Carries one boolean push switch, which is false both when turned off and when never set.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class UserSwitchPushBinding {

    @Expose
    private boolean IsEnabled;

    public boolean isIsEnabled() {
        return IsEnabled;
    }

    public void setIsEnabled(boolean IsEnabled) {
        this.IsEnabled = IsEnabled;
    }
}
