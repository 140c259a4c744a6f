package com.prirator.alwaysshow.utils.sonic;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "sonic" object WebActivity gives the page's scripts: the time the page load was started
 * ("loadUrlTime", put on the intent by WebActivity) for the page's own timing.
 */
public class SonicJsInterface {

    private final SonicWebClient sessionClient;
    private final Intent intent;

    public SonicJsInterface(SonicWebClient sessionClient, Intent intent) {
        this.sessionClient = sessionClient;
        this.intent = intent;
    }

    @JavascriptInterface
    public String getPerformance() {
        JSONObject result = new JSONObject();
        try {
            result.put("loadUrlTime", intent.getLongExtra("loadUrlTime", -1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
