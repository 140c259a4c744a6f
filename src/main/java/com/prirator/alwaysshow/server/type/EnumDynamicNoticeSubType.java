/*
 * Gives the dynamic-notice subtypes codes 0 to 3; Max (4) comes after the last one.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumDynamicNoticeSubType
{
	None(0),NewWorks(1),NewChapter(2),WorksDelete(3),
	Max(4);
    private int mValue;
    EnumDynamicNoticeSubType(int value){
        mValue = value;
    }
    public int value(){
        return mValue;
    }
}
