/*
 * Gives each advertising type an integer code starting at 1; Max (4) comes after the last real
 * type.
 */
package com.prirator.alwaysshow.server.type;

//廣告類型
public enum EnumAdvertisingType {
    URL(1),//URL
    Works(2),//指定作品
    SpecialTopic(3),//專題
    Max(4);
    private int mValue;
    EnumAdvertisingType(int value){
        mValue = value;
    }
    public int value(){
        return mValue;
    }
}
