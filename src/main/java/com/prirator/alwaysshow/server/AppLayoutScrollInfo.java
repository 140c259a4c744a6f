/*
 * Holds two ints, a total scroll range and a vertical offset, with plain getters and setters and
 * no checks; both default to 0.
 */
package com.prirator.alwaysshow.server;

public class AppLayoutScrollInfo {

    private int totalScrollRange;
    private int verticaloffset;

    public int getTotalScrollRange() {
        return totalScrollRange;
    }

    public int getVerticaloffset() {
        return verticaloffset;
    }

    public void setTotalScrollRange(int totalScrollRange) {
        this.totalScrollRange = totalScrollRange;
    }

    public void setVerticaloffset(int verticaloffset) {
        this.verticaloffset = verticaloffset;
    }
}
