/*
 * Gives the work areas codes 1 to 5; Max holds 6, one past Illustration.
 */
package com.prirator.alwaysshow.server.type;

//作品區域
public enum EnumWorksArea {
    Original(1),//原创
    Fujoshi(2),//腐漫
    Doujin(3),//同人
    Comic(4),//漫画
    Illustration(5),//插画
    Max(6);
    private int mValue;
    EnumWorksArea(int value){
        mValue = value;
    }
    public int value(){
        return mValue;
    }
}
