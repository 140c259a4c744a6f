/*
 * Gives the work publish states codes 0 to 2 and maps a code back to its constant.
 */
package com.prirator.alwaysshow.server.type;

//作品
public enum EnumWorksPublish
{
    Author(0),//在作者
    Debut(1),//已出道
    Exclusive(2);//專屬
    private final int mValue;
    EnumWorksPublish(int value){
        mValue = value;
    }
    public int value(){
        return mValue;
    }
    public static EnumWorksPublish getFromValue(int value)
    {
        for(int i=0;i<EnumWorksPublish.values().length;i++)
        {
            if(EnumWorksPublish.values()[i].value() ==value)
            {
                return EnumWorksPublish.values()[i];
            }
        }
        // A code with no match falls back to the first constant, Author, so -1 yields Author.
        return EnumWorksPublish.values()[0];
    }
}
