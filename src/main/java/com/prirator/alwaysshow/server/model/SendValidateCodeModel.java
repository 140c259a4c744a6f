/*
 * Response giving a NextTime string and an int RemainingSeconds; the time stays raw text, and
 * RemainingSeconds is 0 when its key is absent.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class SendValidateCodeModel {

    /**
     * NextTime : string
     * RemainingSeconds : 0
     */

    @Expose
    private String NextTime;
    /**
     * Both values come as sent; nothing here counts RemainingSeconds down.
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
