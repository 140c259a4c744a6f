/*
 * Gives the network connection kinds codes 0 to 3, with ThreeG as 0.
 */
package com.prirator.alwaysshow.server.type;

//網路類型
public enum InternetType {
    ThreeG(0),
    FourG(1),
    Wifi(2),
    Lan(3);
    private int mValue;
    InternetType(int value){
        mValue = value;
    }
    public int value(){
        return mValue;
    }
}
