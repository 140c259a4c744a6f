/*
 * Holds the int id of a user to follow and a boolean IsFollow flag; the flag defaults to false, so
 * an unset instance serializes it as false.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class FollowAuthorBindingModel {
    @Expose
    private int FollowUserID;
    @Expose
    private boolean IsFollow;

    public int getFollowUserID() {
        return FollowUserID;
    }

    public void setFollowUserID(int followUserID) {
        FollowUserID = followUserID;
    }

    public boolean isIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(boolean isFollow) {
        IsFollow = isFollow;
    }
}
