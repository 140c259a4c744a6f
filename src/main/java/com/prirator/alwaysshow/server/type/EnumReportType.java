package com.prirator.alwaysshow.server.type;

public enum EnumReportType
{
    /**
     * None (0) is the prompt entry, not a reason; Max (8) is one past Other.
     */
    None(0),//选择一个原因
    Trash(1),//垃圾讯息
    Advertisement(2),//广告讯息
    Porn(3),//色情相关
    PersonalAttack(4),//人身攻击/人肉搜索
    Politics(5),//政治相关
    Privacy(6),//个人隐私
    Other(7),//其他原因
    Max(8);
    private final int mValue;
    EnumReportType(int value)
    {
        mValue=value;
    }

    public int value()
    {
        return mValue;
    }
}
