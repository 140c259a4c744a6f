package cn.sharesdk.plurk;

import org.b.a.a.b;
import org.b.d.g;

public class PlurkOAuthConfig extends b
{

    public PlurkOAuthConfig()
    {
    }

    public String getAccessTokenEndpoint()
    {
        return "https://www.plurk.com/OAuth/access_token";
    }

    public String getAuthorizationUrl(g requestToken)
    {
        // Builds the page the user is sent to; the value of requestToken.a() fills the oauth_token
        // query parameter as given.
        return String.format("https://www.plurk.com/OAuth/authorize?oauth_token=%s", new Object[] {
            requestToken.a()
        });
    }

    public String getRequestTokenEndpoint()
    {
        return "https://www.plurk.com/OAuth/request_token";
    }
}
