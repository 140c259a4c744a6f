/*
 * Request body for a keyword search with a sort option, a LastId, a type and an advanced filter;
 * every field but the keyword is an int.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class SearchWorksBindingModel {
    /**
     * Keyword : string
     * Sort : 0
     * LastId : 0
     */

    @Expose
    private String Keyword;
    @Expose
    private int Sort;
    @Expose
    private int LastId;
    /**
     * Type and AdvancedFilterWorks are missing from the sample comment above, yet they are sent
     * the same way, as 0 when unset.
     */
    @Expose
    private int Type;
    @Expose
    private int AdvancedFilterWorks;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getAdvancedFilterWorks() {
        return AdvancedFilterWorks;
    }

    public void setAdvancedFilterWorks(int advancedFilterWorks) {
        AdvancedFilterWorks = advancedFilterWorks;
    }

    public String getKeyword() {
        return Keyword;
    }

    /**
     * The keyword is stored as given; no trimming or empty check happens here.
     */
    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getLastId() {
        return LastId;
    }

    public void setLastId(int LastId) {
        this.LastId = LastId;
    }
}
