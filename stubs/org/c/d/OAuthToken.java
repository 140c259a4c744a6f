// Stand-in for the OAuth token type returned by the Plurk OAuth helper (jplurk-oauth, package name as the app
// spells it): a scribe Token (token + secret).
package org.c.d;

import org.scribe.model.Token;

public class OAuthToken extends Token {
    public OAuthToken(Token token) {
        super(token.getToken(), token.getSecret(), token.getRawResponse());
    }
}
