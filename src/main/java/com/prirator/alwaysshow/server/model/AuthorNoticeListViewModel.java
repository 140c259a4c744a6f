/*
 * Wraps a Gson-exposed list of AuthorNoticeViewModel entries; the getter returns the stored list
 * itself, which stays null until it is set or filled.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class AuthorNoticeListViewModel {
    @Expose
    private List<AuthorNoticeViewModel> AuthorList;

    public List<AuthorNoticeViewModel> getAuthorList() {
        return AuthorList;
    }

    public void setAuthorList(List<AuthorNoticeViewModel> authorList) {
        AuthorList = authorList;
    }
}
