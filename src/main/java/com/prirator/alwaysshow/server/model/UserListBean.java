/*
 * Describes one user as Gson reads it: id, user name, nickname, picture id and URL, received
 * pollen count, profile and two flags. It has the same fields and accessors as
 * UserSampleViewModel. It does not implement IHttpActionResult, so code typed by that interface
 * cannot take it.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

/**
 * 用户详情
 */

public class UserListBean {

    @Expose
    private int Id;
    @Expose
    private String UserName;
    @Expose
    private String Nickname;
    /**
     * Both the picture id and its URL are stored; setting one leaves the other unchanged.
     */
    @Expose
    private int UserPictureID;
    @Expose
    private String UserPictureUrl;
    @Expose
    private int ReceivePollen;
    /**
     * The boolean accessors are named isIsAuthor and isIsFollowAuthor because the fields keep the
     * Is prefix. Gson takes JSON key names from the fields, not from the accessors.
     */
    @Expose
    private boolean IsAuthor;
    @Expose
    private String Profile;
    @Expose
    private boolean IsFollowAuthor;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public int getUserPictureID() {
        return UserPictureID;
    }

    public void setUserPictureID(int UserPictureID) {
        this.UserPictureID = UserPictureID;
    }

    public String getUserPictureUrl() {
        return UserPictureUrl;
    }

    public void setUserPictureUrl(String UserPictureUrl) {
        this.UserPictureUrl = UserPictureUrl;
    }

    public int getReceivePollen() {
        return ReceivePollen;
    }

    public void setReceivePollen(int ReceivePollen) {
        this.ReceivePollen = ReceivePollen;
    }

    public boolean isIsAuthor() {
        return IsAuthor;
    }

    public void setIsAuthor(boolean IsAuthor) {
        this.IsAuthor = IsAuthor;
    }

    public String getProfile() {
        return Profile;
    }

    public void setProfile(String Profile) {
        this.Profile = Profile;
    }

    public boolean isIsFollowAuthor() {
        return IsFollowAuthor;
    }

    public void setIsFollowAuthor(boolean IsFollowAuthor) {
        this.IsFollowAuthor = IsFollowAuthor;
    }
}
