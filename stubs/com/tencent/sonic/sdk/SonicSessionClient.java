// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk.SonicSessionClient): the host's side of a session. The
// host subclass loads into its WebView (loadUrl); clientReady() lets the session load its URL; resources are
// never intercepted (requestResource gives null, so the WebView fetches them itself).
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {
    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    public SonicSession getSession() {
        return session;
    }

    public abstract void loadUrl(String url, Bundle extraData);

    public boolean clientReady() {
        if (session == null) return false;
        session.onClientReady();
        return true;
    }

    public void pageFinish(String url) {
    }

    public Object requestResource(String url) {
        return null;
    }
}
