/*
 * Describes one user with id, user name, nickname, picture id and URL, received pollen count,
 * profile and two flags. It implements IHttpActionResult so it can be returned where that
 * interface is expected. Its fields and accessors match UserListBean one for one.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;
import com.prirator.base.server.response.IHttpActionResult;

public class UserSampleViewModel implements IHttpActionResult {

    @Expose
    private int Id;
    @Expose
    private String UserName;
    @Expose
    private String Nickname;
    @Expose
    private int UserPictureID;
    @Expose
    private String UserPictureUrl;
    /**
     * ReceivePollen is an int, so Gson fails to read a JSON number larger than Integer.MAX_VALUE
     * into it.
     */
    @Expose
    private int ReceivePollen;
    @Expose
    private boolean IsAuthor;
    @Expose
    private String Profile;
    /**
     * The boolean flags default to false when their keys are missing, so a missing key reads the
     * same as an explicit false.
     */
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

    /**
     * The accessor names repeat the Is prefix because they follow the field names; Gson maps JSON
     * keys to the fields, not to these methods.
     */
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
