/*
 * Holds one user's profile, pollen and notice counters, and settings as public fields. @Expose
 * marks each field for Gson, and BaseModel ties the class to DBFlow, whose UserInfoViewModel_Table
 * adapter stores the scalar fields.
 */
package com.prirator.alwaysshow.localdb.entity;

import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class UserInfoViewModel extends BaseModel {

    @Expose
    public int UserId;

    @Expose
    public String Nickname;

    @Expose
    public String Email;

    @Expose
    public String UserName;

    /**
     * UserInfoViewModel_Table has no column for this list, so saving and loading through that
     * adapter leaves it untouched.
     */
    @Expose
    public List<Integer> NoticeIdList;

    @Expose
    public String UserPicutureUrl;

    @Expose
    public String Profile;

    @Expose
    public int ReceivePollen;

    @Expose
    public int FollowCount;

    @Expose
    public int NowPollen;

    @Expose
    public boolean IsAuthor;

    @Expose
    public int MessageCount;

    @Expose
    public String AreaCode;

    @Expose
    public String Phone;

    @Expose
    public int OfficialNoticeCount;

    @Expose
    public int MessageNoticeCount;

    @Expose
    public int AuthorNoticeCount;

    @Expose
    public int DynamicNoticeCount;

    @Expose
    public int MailSetting;

    @Expose
    public int NoticeSetting;

}
