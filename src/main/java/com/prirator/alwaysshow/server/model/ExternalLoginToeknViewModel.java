/*
 * Holds token fields as public strings without accessors; under Gson's default naming the
 * snake_case names are the JSON keys, and expires_in stays text.
 */
package com.prirator.alwaysshow.server.model;

import com.google.gson.annotations.Expose;
import com.prirator.base.server.response.IHttpActionResult;

public class ExternalLoginToeknViewModel implements IHttpActionResult {
    @Expose
    public String access_token;
    @Expose
    public String token_type;
    @Expose
    public String expires_in;
    @Expose
    public String expires;
    @Expose
    public String issued;
    @Expose
    public String userName;
}
