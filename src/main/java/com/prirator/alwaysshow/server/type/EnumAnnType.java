/*
 * Gives System and Activity the integer codes 0 and 1, which value() returns.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumAnnType {
    System(0),
    Activity(1);
    private int mValue;
    EnumAnnType(int value){
        mValue = value;
    }
    public int value(){
        return mValue;
    }
}
