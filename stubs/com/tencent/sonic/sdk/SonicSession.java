// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk.SonicSession): once the bound client is ready, the URL
// is loaded straight through the client (no cached or pre-fetched data is served).
package com.tencent.sonic.sdk;

public class SonicSession {
    private final String url;
    private final SonicSessionConfig config;
    private SonicSessionClient client;
    private boolean destroyed;

    SonicSession(String url, SonicSessionConfig config) {
        this.url = url;
        this.config = config;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (destroyed || this.client != null) return false;
        this.client = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return client;
    }

    void onClientReady() {
        if (!destroyed && client != null) client.loadUrl(url, null);
    }

    public void destroy() {
        destroyed = true;
        client = null;
    }
}
