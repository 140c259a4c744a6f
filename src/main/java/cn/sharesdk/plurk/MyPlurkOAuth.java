/*
 * Wraps one scribe OAuthService for Plurk and keeps the request and access tokens between calls.
 * The flow is getRequestToken, then getAuthorizationUrl, then getAccesstoken with the user's
 * verifier, and a saved token pair passed to the constructor skips that flow. using builds API
 * module objects that share the service and the current access token.
 */
package cn.sharesdk.plurk;

import org.c.d.OAuthToken;
import org.scribe.builder.ServiceBuilder;
import org.scribe.model.Token;
import org.scribe.model.Verifier;
import org.scribe.oauth.OAuthService;

/**
 * Plurk OAuth 1.0a session over scribe (PlurkOAuthConfig endpoints): request token, authorization URL,
 * access token from the verifier, then API modules signed with the access token.
 */
public class MyPlurkOAuth {
    private final OAuthService service;
    private Token requestToken;
    private Token accessToken;

    public MyPlurkOAuth(String consumerKey, String consumerSecret, String token, String tokenSecret) {
        service = new ServiceBuilder().provider(PlurkOAuthConfig.class)
                .apiKey(consumerKey).apiSecret(consumerSecret).build();
        // A null or empty token leaves accessToken null, so isAuthorization reports false until
        // getAccesstoken runs.
        if (token != null && !token.isEmpty()) {
            accessToken = new Token(token, tokenSecret);
        }
    }

    public boolean isAuthorization() {
        return accessToken != null;
    }

    public OAuthToken getRequestToken() {
        requestToken = service.getRequestToken();
        return new OAuthToken(requestToken);
    }

    public String getAuthorizationUrl() {
        // Call getRequestToken first, because requestToken is null until then.
        return service.getAuthorizationUrl(requestToken);
    }

    public OAuthToken getAccesstoken(String verifier) {
        accessToken = service.getAccessToken(requestToken, new Verifier(verifier));
        return new OAuthToken(accessToken);
    }

    public <T> T using(Class<T> moduleClass) {
        try {
            // The module class needs a public constructor taking (OAuthService, Token), and any
            // reflective failure is rethrown as IllegalArgumentException carrying the class name.
            return moduleClass.getConstructor(OAuthService.class, Token.class).newInstance(service, accessToken);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(moduleClass.getName(), e);
        }
    }
}
