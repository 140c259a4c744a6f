/*
 * Request body with one public EffectiveTime field, sent as a plain string.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class OfficialAnnBindingModel {
    @Expose
    public String EffectiveTime;

}
