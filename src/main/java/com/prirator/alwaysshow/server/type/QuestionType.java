package com.prirator.alwaysshow.server.type;

//問題反映類型
public enum QuestionType {
    /**
     * Numbers 0 to 8 follow declaration order, and Others (8) is last.
     */
    Register(0),//註冊問題
    Login(1),//登入問題
    Member(2),//會員問題
    Author(3),//主編或同人教學
    Website(4),//網站功能問題
    PubWork(5),//發布作品問題
    PubChapter(6),//發布话数問題
    Read(7),//觀看问题
    Others(8);
    private int mValue;
    QuestionType(int value){
        mValue = value;
    }
    public int value(){
        return mValue;
    }
}
