/*
 * Gives the chapter display states codes 0 to 5, read through value(); Max (6) comes after the
 * last state.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumChapterDisplayStatus
{
    Normal(0),
    Closed(1),
    ReView(2),
    Reservation(3),
    Private(4),
    New(5),
    Max(6);
    private int mValue;
    EnumChapterDisplayStatus(int value){
        mValue = value;
    }
    public int value(){
        return mValue;
    }
}
