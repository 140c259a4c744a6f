/*
 * Exposes a message id and an appraise value as public fields that Gson reads and writes directly.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class AppraiseWorksMessageBindingModel {
    @Expose
    public int MessageId;
    @Expose
    public int Appraise;
}
