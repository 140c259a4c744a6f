/*
 * Groups three public Gson-exposed ints, LastId, Form and Sort, with no accessors; each is 0 until
 * assigned.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class WorksGetAllNovelWorksByType {
    @Expose
    public int LastId;
    @Expose
    public int Form;
    @Expose
    public int Sort;
}
