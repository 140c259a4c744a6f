package cn.sharesdk.plurk;

import org.scribe.builder.api.DefaultApi10a;
import org.scribe.model.Token;

public class PlurkOAuthConfig extends DefaultApi10a
{

    public PlurkOAuthConfig()
    {
    }

    public String getAccessTokenEndpoint()
    {
        return "https://www.plurk.com/OAuth/access_token";
    }

    public String getAuthorizationUrl(Token requestToken)
    {
        // Builds the page the user is sent to; the value of requestToken.getToken() fills the oauth_token
        // query parameter as given.
        return String.format("https://www.plurk.com/OAuth/authorize?oauth_token=%s", new Object[] {
            requestToken.getToken()
        });
    }

    public String getRequestTokenEndpoint()
    {
        return "https://www.plurk.com/OAuth/request_token";
    }
}
