/*
 * Request body of four public strings set directly by callers; Gson writes each under its field
 * name.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;

public class ObtainTokenBindingModel {
    @Expose
    public String Provider;
    @Expose
    public String ExternalAccessToken;
    @Expose
    public String AccessTokenSecret;
    @Expose
    public String UserId;
}
