/*
 * Holds the same two lists as SearchResModel, works and users, but without extending BaseResponse,
 * so it carries only these two fields.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SearchResModelBean {
    /**
     * Setters keep the passed list references without copying.
     */
    @Expose
    private List<WorksInfoToApi> Works;
    @Expose
    private List<UserListBean> UserList;

    public List<WorksInfoToApi> getWorks() {
        return Works;
    }

    public void setWorks(List<WorksInfoToApi> Works) {
        this.Works = Works;
    }

    public List<UserListBean> getUserList() {
        return UserList;
    }

    public void setUserList(List<UserListBean> UserList) {
        this.UserList = UserList;
    }
}
