/*
 * Request body of public fields set directly: provider, two token strings, nickname, email and an
 * int Gender left at 0 if unset.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class RegisterExternalBindingModel {
    @Expose
    public String Provider;
    @Expose
    public String ExternalAccessToken;
    @Expose
    public String AccessTokenSecret;
    @Expose
    public String NickName;
    @Expose
    public String Email;
    @Expose
    public int Gender;

}
