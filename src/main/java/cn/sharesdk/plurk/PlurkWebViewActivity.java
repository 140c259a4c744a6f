/*
 * Shows a WebView that runs Plurk's OAuth login and then carries out the requested action.
 * onCreate reads the BundleData and sets up the WebView and a JavaScript bridge. The first onStart
 * calls requestToken: if PlurkUtil is already authorized it goes straight to doFunction, otherwise
 * it gets a request token and loads the authorization page. When a page under the authorize-done
 * URL finishes loading, injected script passes the page HTML to the bridge. The bridge extracts
 * the verifier and requests the access token, whose success triggers doFunction. Outcomes go to
 * the platform's PlatformActionListener, and the activity then closes itself through
 * onBackPressed.
 */
package cn.sharesdk.plurk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.google.b.Qualifier;
import com.prirator.base.mob.R;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

public class PlurkWebViewActivity extends Activity implements View.OnClickListener{

    /**
     * Intent extra key under which Plurk passes the BundleData.
     */
    public static final String BUMDLE_KEY = "PlurkWebViewActivity";
    private WebView mWebView;
    private ImageView mCloseImage;
    private BundleData mBundleData;
    private PlurkUtil mPlurkUtil;
    /**
     * Volatile because the WebViewClient writes it on the UI thread, while getHTML reads it on the
     * thread the WebView uses for JavaScript interface calls.
     */
    private volatile String mCurrentUrl;
    /**
     * Held only in memory, so a recreated activity starts with false again.
     */
    private boolean mFlowStarted;

    @Override
    public void onStart() {
        // Starts the flow only on the first start, so returning to this screen does not
        // restart it or run doFunction again.
        super.onStart();
        if (!mFlowStarted) {
            mFlowStarted = true;
            requestToken();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the views are created; it needs only the launching Intent.
        loadBundle();
        setContentView(R.layout.activity_plurk_web_view);
        mWebView = (WebView) findViewById(R.id.webView);
        mCloseImage = (ImageView) findViewById(R.id.imageView_close);
        AuthClient authClient = new AuthClient();
        mWebView.setWebViewClient(authClient);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Copies page console output to standard output.
                System.out.println(consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        mWebView.getSettings().setBuiltInZoomControls(true);
        // Skips the HTTP cache so the login and authorization pages are always loaded from the
        // network.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setLoadWithOverviewMode(false);
        // JavaScript is needed for the javascript: URL injected in onPageFinished and for the
        // bridge call it makes.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // The name "Methods" must match window.Methods in the script injected by AuthClient.
        mWebView.addJavascriptInterface(new JavaScriptInterface(),"Methods");
        mCloseImage.setOnClickListener(this);
        // This is the same singleton that Plurk's constructor initialised with the consumer keys.
        mPlurkUtil = PlurkUtil.getInstance();
    }

    private void loadBundle(){
        mBundleData = (BundleData) getIntent().getSerializableExtra(BUMDLE_KEY);
        // The listener cannot travel in the Intent (it is not serializable): taken from the platform
        mBundleData.listener = ShareSDK.getPlatform(Plurk.NAME).getPlatformActionListener();
    }

    private static boolean isAuthorizeDoneUrl(String url) {
        // Matches by prefix so query parameters after the done URL still count; null, as before
        // any page starts loading, gives false.
        return url != null && url.startsWith(PlurkUtil.PLURK_AUTHORIZE_DONE_URL);
    }

    /**
     * Reports code 0 with a null result map to the listener.
     */
    private void onSuccessResult(){
        Toast.makeText(this,R.string.ssdk_oks_share_completed,Toast.LENGTH_SHORT).show();
        try {
            // Closes the activity before notifying the listener; any exception the listener throws
            // is caught and printed.
            onBackPressed();
            if (mBundleData.listener != null) {
                mBundleData.listener.onComplete(ShareSDK.getPlatform(Plurk.NAME),
                        0, null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void onFailedResult(String message){
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        if(mBundleData.listener != null){
            Throwable throwable = new Throwable(message);
            mBundleData.listener.onError(ShareSDK.getPlatform(Plurk.NAME),0,throwable);
        }
        onBackPressed();
    }
    private void requestToken(){
        // Skips the whole token exchange when PlurkUtil already holds a valid authorization.
        if(mPlurkUtil.isAuthorization()){
            doFunction();
        }else {
            try {
                mPlurkUtil.sendRequestToken(new PlurkUtil.OnResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        try {
                            String url = mPlurkUtil.getAuthorizationUrl();
                            // The user signs in on this page, and AuthClient watches later
                            // navigations for the done URL.
                            mWebView.loadUrl(url);
                        } catch (NoSuchAlgorithmException | InvalidKeyException | UnsupportedEncodingException e) {
                            onFailedResult(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        onFailedResult(errMsg);
                    }
                });
            } catch (NoSuchAlgorithmException | InvalidKeyException | IOException e) {
                onFailedResult(e.getMessage());
            }
        }
    }

    /**
     * Called from getHTML on the JavaScript bridge thread; sendAccessToken only queues the work,
     * and the result comes back through PlurkUtil's Handler.
     */
    private void accessToken(){
        try {
            mPlurkUtil.sendAccessToken(new PlurkUtil.OnResponseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    doFunction();
                }

                @Override
                public void onFailed(String errMsg) {
                    onFailedResult(errMsg);
                }
            });
        } catch (NoSuchAlgorithmException | InvalidKeyException | IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Any action other than authorizing or sharing does nothing and leaves the activity open.
     */
    private void doFunction(){
        if(mBundleData.action == Platform.ACTION_AUTHORIZING){
            onSuccessResult();
        }else
        if(mBundleData.action == Platform.ACTION_SHARE){
            try {
                // Posts the text with the SHARES qualifier; the outcome is reported through
                // onSuccessResult or onFailedResult.
                mPlurkUtil.sendAddPlurkUrl(mBundleData.content, mBundleData.URL, Qualifier.SHARES, new PlurkUtil.OnResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        onSuccessResult();
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        onFailedResult(errMsg);
                    }
                });
            } catch (NoSuchAlgorithmException | InvalidKeyException | IOException e) {
                onFailedResult(e.getMessage());
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Closing with this button sends no result to the listener.
        if(v == mCloseImage){
            onBackPressed();
        }
    }

    /**
     * Records the current URL and, on the authorize-done page, injects script that sends the page
     * HTML to the bridge.
     */
    private class AuthClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Also recorded when a page starts, so getHTML sees a navigation away from the done
            // page before that page finishes.
            mCurrentUrl = url;
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            mCurrentUrl = url;
            // Wraps the innerHTML of the html element in head tags and passes the string to
            // Methods.getHTML; only the verifier span inside it matters.
            if (isAuthorizeDoneUrl(url)) {
                //auth 繼續執行
                view.loadUrl("javascript:window.Methods.getHTML(" +
                        "'<head>'+" +
                        "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
            super.onPageFinished(view, url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns the default, so the WebView loads every link itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Exposed to page script as window.Methods; only methods annotated with JavascriptInterface
     * are callable from JavaScript.
     */
    class JavaScriptInterface{
        public JavaScriptInterface() {
        }
        @JavascriptInterface
        public void getHTML(String html){
            // Rechecks the URL because any loaded page can call this bridge, and the page may have
            // moved on since the script was injected.
            if (!isAuthorizeDoneUrl(mCurrentUrl)) {
                return;
            }
            // PlurkUtil pulls the six-digit verifier out of this HTML for the access-token request
            // that follows.
            mPlurkUtil.setAuthorizationResult(html);
            accessToken();
        }
    }

    /**
     * Passed through the Intent under BUMDLE_KEY; action selects what doFunction does. listener is
     * filled in by loadBundle and may be null.
     */
    public static class BundleData implements Serializable {
        /**
         * Compared with Platform.ACTION_AUTHORIZING and Platform.ACTION_SHARE in doFunction.
         */
        public int action;
        public String URL;
        public String content;
        public PlatformActionListener listener;
    }
}
