package com.prirator.alwaysshow.utils.sonic;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicSessionClient;

import java.util.HashMap;
import java.util.Map;

/**
 * WebActivity's side of a Sonic session: the session loads its page into the bound WebView,
 * with the same "fromApp" header WebActivity sends on its own loads.
 */
public class SonicWebClient extends SonicSessionClient {

    private WebView webView;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        if (webView == null) return;
        Map<String, String> headers = new HashMap<>();
        headers.put("fromApp", "android");
        webView.loadUrl(url, headers);
    }

    public void destroy() {
        webView = null;
    }
}
