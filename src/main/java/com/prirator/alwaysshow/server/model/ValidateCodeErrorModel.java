/*
 * Holds two values for a validate-code error: NextTime as an unparsed string and RemainingSeconds
 * as an int.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class ValidateCodeErrorModel {

    @Expose
    private String NextTime;
    /**
     * When the key is absent this is 0, which cannot be told apart from a real 0.
     */
    @Expose
    private int RemainingSeconds;

    public String getNextTime() {
        return NextTime;
    }

    public void setNextTime(String NextTime) {
        this.NextTime = NextTime;
    }

    public int getRemainingSeconds() {
        return RemainingSeconds;
    }

    public void setRemainingSeconds(int RemainingSeconds) {
        this.RemainingSeconds = RemainingSeconds;
    }
}
