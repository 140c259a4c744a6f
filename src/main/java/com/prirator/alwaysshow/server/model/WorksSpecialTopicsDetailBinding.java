/*
 * A public Id field exposed to Gson, read and written directly.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class WorksSpecialTopicsDetailBinding {
    @Expose
    public int Id;
}
