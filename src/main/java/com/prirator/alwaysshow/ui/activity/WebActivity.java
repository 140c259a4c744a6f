/*
 * Shows the page described by a WebParams extra in a WebView, optionally served through a Sonic
 * session that can intercept resource requests. loadBundle must fill params first, since
 * initViews, getPageName and onCreateToolBar all read it. initViews builds the toolbar and calls
 * initWebView, which sets up Sonic when enabled, configures the view, and then either hands it to
 * the Sonic client or loads the URL with a fromApp header. Pages opened as new windows become
 * child WebViews tracked in popupWebViews, and onDestroy releases these, the main view, the
 * session and the client.
 */
package com.prirator.alwaysshow.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.tencent.sonic.sdk.SonicCacheInterceptor;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.utils.sonic.SonicJsInterface;
import com.prirator.alwaysshow.utils.sonic.SonicRuntimeImpl;
import com.prirator.alwaysshow.utils.sonic.SonicWebClient;
import com.prirator.base.util.StatusBarUtil;
import com.prirator.base.server.CompositeTrustManager;
import com.prirator.base.server.ServerRequestManager;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    private WebParams params;
    private WebView webView;
    /**
     * Child WebViews created by onCreateWindow, kept so onDestroy can detach and destroy each one.
     */
    private final List<WebView> popupWebViews = new ArrayList<>();
    /**
     * Null when Sonic is off or createSession returned null; every use checks for null first.
     */
    private SonicSession sonicSession;
    /**
     * Assigned only when a session exists; it is bound to the WebView and handed to the "sonic"
     * JavaScript interface.
     */
    private SonicWebClient sonicClient = null;
    private View container;
    private com.bigkoo.alertview.AlertView shareDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        super.initViews();

        StatusBarUtil.setColor(this, getResources().getColor(R.color.toolbar_common_bg_color));
        StatusBarUtil.init(this);

        setToolbar(params.title, true);

        if (params.shareEnabled) {
            mToolbar.inflateMenu(R.menu.menu_share);
            mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.action_share) {
                        onShareClicked();
                    }
                    return false;
                }
            });
        }

        container = findViewById(R.id.viewGroup_base_container);

        webView = (WebView) findViewById(R.id.webView);
        initWebView();
    }

    @Override
    protected void redrawWidget() {

    }

    @Override
    protected void onDestroy() {
        // Popups are detached from their parent WebView before being destroyed, then the list is
        // emptied.
        for (WebView popup : popupWebViews) {
            ((ViewGroup) popup.getParent()).removeView(popup);
            popup.destroy();
        }
        popupWebViews.clear();

        if (webView != null) {
            // Blank content and cleared history stop the current page before the view is detached
            // and destroyed; nulling the field makes later null checks skip it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

        // The Sonic objects are released only after the WebView that calls into them has been
        // destroyed.
        if (sonicSession != null) {
            sonicSession.destroy();
            sonicSession = null;
        }

        if (null != sonicClient) {
            sonicClient.destroy();
            sonicClient = null;
        }

        super.onDestroy();
    }

    @Override
    protected void loadBundle() {
        // Everything else in this activity reads params, so this has to run before initViews.
        params = (WebParams) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    public String getPageName() {
        return params.url;
    }

    @Override
    protected void onCreateToolBar() {
        setToolbar(params.title, true);
    }

    /**
     * Handles every page load in the main WebView: navigations reload in place with the fromApp
     * header, finished or failed loads hide the loading indicator, and resource requests go to the
     * Sonic session first.
     */
    private class SonicWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Map<String, String> headers = new HashMap<>();
            headers.put("fromApp", "android");
            // Reloading through loadUrl with headers and returning true makes each followed link
            // carry fromApp=android instead of being loaded by the WebView on its own.
            view.loadUrl(url, headers);

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            showLoading(false);

            if (sonicSession != null) {
                sonicSession.getSessionClient().pageFinish(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            showLoading(false);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            showLoading(false);

            // The error is passed over only when the server certificate's SHA-256 matches an
            // accepted issuer from the app's trust manager; in every other case the load is
            // cancelled.
            if (isTrustedCertificate(error.getCertificate())) {
                handler.proceed();
            } else {
                handler.cancel();
            }
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);

            showLoading(false);
        }


        @Override
        @TargetApi(21)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // On API 21+ the request-based callback reduces to the URL overload, so both paths
            // share one lookup.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            if (sonicSession != null) {
                // A null result from Sonic, or no session at all, lets the WebView fetch the
                // resource itself.
                return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
            }
            return null;
        }
    }

    /**
     * Creates a Sonic session for params.url, setting up the process-wide engine the first time;
     * if no session comes back it turns Sonic off in params so initWebView loads the page
     * directly.
     */
    private void createSonicSession() {

        // The engine is created once; after that isGetInstanceAllowed is true and this branch is
        // skipped.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(getApplication()), new SonicConfig.Builder().build());
        }

        SonicSessionConfig.Builder builder = new SonicSessionConfig.Builder();

        // if it's sonic mode , startup sonic session at first time
        builder.setCacheInterceptor(new SonicCacheInterceptor(null) {
            // Returning null gives Sonic no cached data for any session.
            @Override
            public String getCacheData(SonicSession session) {
                return null;
            }
        });

        // create sonic session and run sonic flow
        sonicSession = SonicEngine.getInstance().createSession(params.url, builder.build());
        if (null != sonicSession) {
            sonicSession.bindClient(sonicClient = new SonicWebClient());
        } else {
            // Example: createSession returns null, sonicEnabled becomes false, initWebView then
            // skips the "sonic" JavaScript interface and ends in loadUrlWithHeaders.
            params.sonicEnabled = false; // fall back to default mode
        }
    }

    /**
     * The Sonic session is set up first because the later checks of sonicEnabled must see any
     * fallback it makes; the load itself comes last, once clients and settings are all in place.
     */
    private void initWebView() {

        if (params.sonicEnabled) {
            createSonicSession();
        }

        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        final WebSettings webSetting = webView.getSettings();
        webSetting.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new SonicWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (view != null) {
                    // Images blocked at setup by setBlockNetworkImage(true) are released here once
                    // progress reaches 100.
                    if (newProgress >= 100) {
                        mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                        view.getSettings().setBlockNetworkImage(false);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条

                        mProgressBar.setProgress(newProgress);//设置进度值
                    }
                }
            }
             /*点击页面中的超链接，在不调用系统浏览器的情况下打开页面*/

            @Override
            public boolean onCreateWindow(
                    final WebView webView,
                    boolean isDialog,
                    boolean isUserGesture,
                    final Message resultMsg
            ) {
                // A window request gets a fresh child WebView placed inside the requesting one; it
                // is handed back through the WebViewTransport and the message is sent so the page
                // receives it.
                WebView webViewNew = new WebView(WebActivity.this);
                popupWebViews.add(webViewNew);
                webViewNew.getSettings().setJavaScriptEnabled(true);//如果访问的页面中有Javascript，则WebView必须设置支持Javascript
                webViewNew.getSettings().setSupportZoom(true); //支持缩放
                webViewNew.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
                webViewNew.getSettings().setPluginState(WebSettings.PluginState.ON);//启用插件
                webViewNew.getSettings().setSupportMultipleWindows(true);
                webView.addView(webViewNew);
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(webViewNew);
                resultMsg.sendToTarget();

                // Links inside the popup keep loading in the popup itself, without the fromApp
                // header.
                webViewNew.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                return true;
            }
        });

        webSetting.setJavaScriptEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        if (params.sonicEnabled) {

            Intent intent = getIntent();
            // The current time is stored on the intent as loadUrlTime before the intent is handed
            // to the "sonic" JavaScript interface.
            intent.putExtra("loadUrlTime", System.currentTimeMillis());

            webView.addJavascriptInterface(new SonicJsInterface(sonicClient, intent), "sonic");
        }

        webSetting.setAllowContentAccess(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Do not load any image directly 先加载文字，加载完成后再加载图片。
        webSetting.setBlockNetworkImage(true);

        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.requestFocus();


        // Sonic mode hands loading to the client bound to this view; otherwise, or when no client
        // exists, the URL is loaded directly with the fromApp header.
        if (params.sonicEnabled && sonicClient != null) {
            sonicClient.bindWebView(webView);
            sonicClient.clientReady();
        } else { // default mode
            loadUrlWithHeaders();
        }
    }

    private void loadUrlWithHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("fromApp", "android");

        webView.loadUrl(params.url, headers);
    }

    /**
     * Hashes the DER encoding of the server certificate with SHA-256 and compares it with the hash
     * of each accepted issuer, returning true at the first match. No convertible certificate, an
     * empty issuer list, no match, or a hashing or encoding exception all give false.
     */
    private boolean isTrustedCertificate(SslCertificate sslCert) {
        try {
            // digest() resets the MessageDigest after each call, so this one instance is reused
            // for every issuer hash.
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            Certificate certificate = toX509Certificate(sslCert);
            if (certificate == null) {
                return false;
            }
            byte[] sslCertDigest = sha256.digest(certificate.getEncoded());


            ServerRequestManager serverRequestManager = ServerRequestManager.createInstance(this, null);
            CompositeTrustManager trustManagers = serverRequestManager.getTrustManager();
            for (int i = 0; i < trustManagers.getAcceptedIssuers().length; i++) {
                X509Certificate trustedCert = trustManagers.getAcceptedIssuers()[i];
                try {
                    if (Arrays.equals(sha256.digest(trustedCert.getEncoded()), sslCertDigest)) {
                        return true;
                    }
                } catch (CertificateException e) {
                    e.printStackTrace();
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Rebuilds an X.509 certificate from the bytes SslCertificate keeps under "x509-certificate"
     * in its saved state; returns null when the bytes are absent or do not parse.
     */
    private Certificate toX509Certificate(SslCertificate sslCert) {
        Bundle bundle = SslCertificate.saveState(sslCert);
        byte[] bytes = bundle.getByteArray("x509-certificate");
        if (bytes == null)
            return null;

        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            Certificate cert = certFactory.generateCertificate(new ByteArrayInputStream(bytes));
            return cert;
        } catch (CertificateException e) {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; only when there is none does the activity close.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    private void onShareClicked() {


    }

    public static class WebParams implements Serializable {
        public String title;
        public String url;
        public String tag;
        public boolean shareEnabled;

        /**
         * Defaults to true; createSonicSession sets it false when no session can be created.
         */
        public boolean sonicEnabled = true;
    }


}
