/*
 * Holds two plain ints, a vertical offset and a total scroll range, with no Gson annotations and
 * no check that the offset lies within the range.
 */
package com.prirator.alwaysshow.server.model;

public class AppLayoutScrollInfo {
    private int verticaloffset;
    private int totalScrollRange;

    public int getVerticaloffset() {
        return verticaloffset;
    }

    public void setVerticaloffset(int verticaloffset) {
        this.verticaloffset = verticaloffset;
    }

    public int getTotalScrollRange() {
        return totalScrollRange;
    }

    public void setTotalScrollRange(int totalScrollRange) {
        this.totalScrollRange = totalScrollRange;
    }
}
