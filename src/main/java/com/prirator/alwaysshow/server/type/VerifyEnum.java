package com.prirator.alwaysshow.server.type;

public enum VerifyEnum
{
    /**
     * Start and End pairs mark ranges: FirstVerify (3) lies in 2 to 10, and Ok to RejectCover (21
     * to 23) in 20 to 24.
     */
    NotInVerify(1),//1 非审查
    CannotSendVerifyStart(2),//2- 不可发送送审
    FirstVerify(3),//3 初审
    CannotSendVerifyEnd(10),//10- 不可发送送审
    RejectChapter(11),//11 退稿话数
    IsVisibleStart(20),//20- true 可显示
    Ok(21),//21 无问题
    EditCover(22),//22 修改封面
    RejectCover(23),//23 拒绝封面
    IsVisibleEnd(24);//24- true 可显示
    private final int mValue;
    VerifyEnum(int value){
        mValue = value;
    }
    public int value(){
        return mValue;
    }
}
