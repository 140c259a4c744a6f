/*
 * Gives the sort orders for works codes 0 to 8, with None as 0 and LastUpdated as 8.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumWorksSortType {
	None(0),
    CreateTime(1),
	UpdateTime(2),
    ReadCount(3),
	Popular(4),
	MessageCount(5),
	CollectCount(6)
	,TheEndTime(7)
	,LastUpdated(8);



    private int mValue;
    EnumWorksSortType(int value){
        mValue = value;
    }
    public int value(){
        return mValue;
    }
}
