/*
 * Gives the chapter visibility states codes 0 to 2; Max holds 3, one past Reservation.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumChapterVisableStatus
{
    Closed(0),
    Open(1),
    Reservation(2),
    Max(3);

    private final int mValue;
    EnumChapterVisableStatus(int value){
        mValue = value;
    }
    public int value(){
        return mValue;
    }
}
