/*
 * Response extending BaseResponse and adding a list of works and a list of users; each list is
 * null rather than empty when its JSON key is absent.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;
import com.prirator.alwaysshow.server.base.BaseResponse;

import java.util.List;

public class SearchResModel extends BaseResponse {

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
