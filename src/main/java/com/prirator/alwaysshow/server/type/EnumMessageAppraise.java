/*
 * Gives Like and Hate the codes 1 and 2; no constant holds 0.
 */
package com.prirator.alwaysshow.server.type;

//評論評价
public enum EnumMessageAppraise {
    Like(1),//喜歡
    Hate(2);//不喜歡

    private int mValue;
    EnumMessageAppraise(int value){
        mValue = value;
    }
    public int value(){
        return mValue;
    }
}
