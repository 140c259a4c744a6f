/*
 * Volley error carrying the parsed server result in its public errorModel field.
 */
package com.prirator.base.server.response;

import com.android.volley.VolleyError;

public class BaseServerError extends VolleyError {

    public BaseResult errorModel;

}
