/*
 * Gives the work visibility states codes 0 and 1; Max holds 2.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumWorksVisableStatus
{
    Closed(0),
    Open(1),
    Max(2);
    
    private final int mValue;
    EnumWorksVisableStatus(int value){
        mValue = value;
    }
    public int value(){
        return mValue;
    }
}
