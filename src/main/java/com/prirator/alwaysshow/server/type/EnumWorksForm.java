/*
 * Gives the work forms codes 0 to 2 and maps a code back to its constant.
 */
package com.prirator.alwaysshow.server.type;

//作品形式
public enum EnumWorksForm
{
    Original(0),//原创
    Doujin(1),//同人
    All(2),//全部
    ;
    private final int mValue;
    EnumWorksForm(int value){
        mValue = value;
    }
    public int value(){
        return mValue;
    }
    public static EnumWorksForm getFromValue(int value)
    {
        for(int i=0;i<EnumWorksForm.values().length;i++)
        {
            if(EnumWorksForm.values()[i].value() ==value)
            {
                return EnumWorksForm.values()[i];
            }
        }
        // A code with no match falls back to the first constant, Original, so 5 yields Original.
        return EnumWorksForm.values()[0];
    }
}
