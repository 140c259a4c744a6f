/*
 * Gives the work forms codes 0, 1, 2 and 4, skipping 3; All uses -1.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumTopWorksForm
{
	None(0),
	Original(1),
	Fujoshi(2),
	Doujin(4),
	All(-1);
	    private final int mValue;
	    EnumTopWorksForm(int value){
	        mValue = value;
	    }
	    public int value(){
	        return mValue;
	    }
}
