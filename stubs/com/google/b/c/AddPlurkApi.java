// Stand-in for jplurk-oauth's timeline module (package name as the app spells it): posts a plurk through the
// Plurk API (/APP/Timeline/plurkAdd), signed with the given scribe OAuth service and access token.
package com.google.b.c;

import com.google.b.Qualifier;
import com.google.b.d.PlurkApiException;

import org.json.JSONObject;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Token;
import org.scribe.model.Verb;
import org.scribe.oauth.OAuthService;

public class AddPlurkApi {
    private static final String PLURK_ADD_URL = "https://www.plurk.com/APP/Timeline/plurkAdd";
    private final OAuthService service;
    private final Token accessToken;

    public AddPlurkApi(OAuthService service, Token accessToken) {
        this.service = service;
        this.accessToken = accessToken;
    }

    /** Posts content with the qualifier; returns the new plurk as the API's JSON object. */
    public JSONObject addPlurk(String content, Qualifier qualifier) throws PlurkApiException {
        try {
            OAuthRequest request = new OAuthRequest(Verb.POST, PLURK_ADD_URL);
            request.addBodyParameter("content", content);
            request.addBodyParameter("qualifier", qualifier.value());
            service.signRequest(accessToken, request);
            Response response = request.send();
            if (!response.isSuccessful()) {
                throw new PlurkApiException(response.getCode() + " " + response.getBody(), null);
            }
            return new JSONObject(response.getBody());
        } catch (PlurkApiException e) {
            throw e;
        } catch (Exception e) {
            throw new PlurkApiException(e.getMessage(), e);
        }
    }
}
