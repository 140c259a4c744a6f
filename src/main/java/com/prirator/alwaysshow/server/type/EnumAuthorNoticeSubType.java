/*
 * Gives the author-notice subtypes codes 0 to 3; Max (4) comes after the last one.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumAuthorNoticeSubType
{
	None(0),Follow(1),Collect(2),Pollen(3),
	Max(4);
    private int mValue;
    EnumAuthorNoticeSubType(int value){
        mValue = value;
    }
    public int value(){
        return mValue;
    }
}
