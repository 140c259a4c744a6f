/*
 * Runs the Plurk OAuth calls and the post request off the calling thread and hands each result
 * back through a Handler. It is a process-wide singleton, and init must run first because auth and
 * executor are only created there. Each send method registers its callback under a new integer ID,
 * queues the network work on the executor, and posts a HandleObject whose what field is that ID.
 * The Handler looks up the callback, removes it and calls onSuccess or onFailed. The expected
 * order is sendRequestToken, getAuthorizationUrl, setAuthorizationResult with the returned page,
 * sendAccessToken, and then sendAddPlurkUrl.
 */
package cn.sharesdk.plurk;

import android.os.Handler;
import android.os.Message;

import com.google.b.c.AddPlurkApi;
import com.google.b.Qualifier;
import com.google.b.d.PlurkApiException;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.c.d.OAuthToken;

public class PlurkUtil implements Serializable {
    private static PlurkUtil instance;

    /**
     * Creates the instance on the first call; every later caller shares its OAuth client,
     * executor, callback map and verifier.
     */
    public static PlurkUtil getInstance() {
        if (instance == null) instance = new PlurkUtil();
        return instance;
    }

    private MyPlurkOAuth auth;
    private ThreadPoolExecutor executor;
    /**
     * Synchronized because callbacks are added on the caller's thread and removed on the Handler's
     * thread.
     */
    private Map<Integer, OnResponseCallback> mCallbackMap = Collections.synchronizedMap(new HashMap<Integer, OnResponseCallback>());

    /**
     * Starts at 0, so the first request ID handed out is 1.
     */
    private Integer mCurrentRequestID = 0;
    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, which is
     * the thread that first called getInstance; all callbacks run on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            int requsetID = msg.what;
            // Removing the entry before dispatch means each callback fires at most once; messages
            // whose ID is not in the map are dropped.
            if (mCallbackMap.containsKey(requsetID)) {
                OnResponseCallback callback = mCallbackMap.get(requsetID);
                mCallbackMap.remove(requsetID);
                HandleObject handle = (HandleObject) msg.obj;
                if (handle.isSuccess) {
                    callback.onSuccess(handle.data);
                } else {
                    callback.onFailed(handle.message);
                }
            }
        }
    };

    /**
     * Carries one worker result to the Handler: data is set on success and message on failure.
     */
    class HandleObject {
        public boolean isSuccess;
        public Object data;
        public String message;
    }

    /**
     * Called only from the synchronized addCallback, so the read and the increment do not
     * interleave between threads.
     */
    private int increaceNumber() {
        mCurrentRequestID = new Integer(mCurrentRequestID.intValue() + 1);
        return mCurrentRequestID;
    }

    void PlurkUtil() {
    }

    /**
     * 初始化 帳號以及彙建
     */
    public void init(String key, String value) {
        // Replaces both auth and the executor on every call, so this class stops using the
        // previous OAuth client.
        auth = new MyPlurkOAuth(key, value, "", "");
        // With a core size of 0 and an unbounded queue, ThreadPoolExecutor never grows past one
        // worker, because the maximum of 2 only applies when the queue is full; tasks therefore
        // run one at a time in submission order.
        executor = new ThreadPoolExecutor(0, 2, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Lets the idle worker exit after the 1-second keep-alive; the keep-alive must be above
        // zero or this call throws IllegalArgumentException.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Requires init to have run, since auth is null until then.
     */
    public boolean isAuthorization() {
        return auth.isAuthorization();
    }

    /**
     * 發送RequestToken請求
     * Authorization Request
     */
    public void sendRequestToken(final OnResponseCallback callback) throws NoSuchAlgorithmException, InvalidKeyException, IOException {
        // The callback is registered before the task is queued, so its ID is already in the map
        // when the Handler receives the result.
        final int number = addCallback(callback);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HandleObject object = new HandleObject();
                try {
                    OAuthToken token = auth.getRequestToken();
                    object.isSuccess = (token != null);
                    if (token != null) {
                        object.data = token;
                    } else {
                        object.message = "???";
                    }
                } catch (Exception e) {
                    // isSuccess keeps its default of false here, so the Handler routes this to
                    // onFailed.
                    object.message = e.getMessage();
                }
                // Posted whether the token call returned a token, returned null or threw.
                Message msg = new Message();
                msg.what = number;
                msg.obj = object;
                mHandler.sendMessage(msg);
            }
        });
    }

    public String getAuthorizationUrl() throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        return auth.getAuthorizationUrl();
    }

    /**
     * Empty until setAuthorizationResult finds a code; sendAccessToken reads it on the worker
     * thread when the task runs.
     */
    private String oauth_verifier = "";

    /**
     * The activity compares page URLs against this prefix to detect the page that carries the
     * verifier.
     */
    public static String PLURK_AUTHORIZE_DONE_URL = "https://www.plurk.com/OAuth/authorizeDone";

    public void sendAccessToken(final OnResponseCallback callback) throws NoSuchAlgorithmException, InvalidKeyException, IOException {
        final int number = addCallback(callback);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HandleObject object = new HandleObject();
                try {
                    // Reads the verifier when the task runs, so setAuthorizationResult must come
                    // first; if no code was found, "" is passed.
                    OAuthToken token = auth.getAccesstoken(oauth_verifier);
                    object.isSuccess = (token != null);
                    if (token != null) {
                        object.data = token;
                    } else {
                        object.message = "???";
                    }
                } catch (Exception e) {
                    object.message = e.getMessage();
                }
                Message msg = new Message();
                msg.what = number;
                msg.obj = object;
                mHandler.sendMessage(msg);
            }
        });
    }

    public void sendAddPlurkUrl(final String content, final String urlString, final Qualifier qualifier, final OnResponseCallback callback) throws NoSuchAlgorithmException, InvalidKeyException, IOException {
        final int number = addCallback(callback);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HandleObject object = new HandleObject();
                try {
                    final AddPlurkApi addPlurkApi = auth.using(AddPlurkApi.class);
                    // The returned object becomes the success payload; the activity's callback
                    // does not read it.
                    object.data = addPlurkApi.addPlurk(content, qualifier);
                    object.isSuccess = true;
                    Message msg = new Message();
                    msg.what = number;
                    msg.obj = object;
                    mHandler.sendMessage(msg);
                } catch (PlurkApiException e) {
                    e.printStackTrace();
                    object.isSuccess = false;
                    object.message = e.getMessage();
                    Message msg = new Message();
                    msg.what = number;
                    msg.obj = object;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 比對取出oauth_verifier
     */
    public void setAuthorizationResult(String url) {
        // The argument is page HTML, not a URL. Extraction takes two steps: for example, `<span
        // id="oauth_verifier">123456</span>` first yields the whole span and then "123456". With
        // no span, both steps return "" and the verifier becomes empty.
        String syntax = "<span id=\"oauth_verifier\">[0-9]{6}<\\/span>";
        String code_target = findMatchResultFirst(url, syntax);
        // Applied only to the matched span, so six-digit numbers elsewhere in the page cannot be
        // taken as the verifier.
        syntax = "[0-9]{6}";
        oauth_verifier = findMatchResultFirst(code_target, syntax);
    }

    /**
     * 找出 testText 中符合正規表達式的字串（有多個時取最後一個，沒有則回傳空字串）
     */
    private String findMatchResultFirst(String testText, String regex) {
        String text = "";
        // Case-insensitivity only affects the letters of the span markup; the digits are
        // unaffected.
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);    //不區分大小寫
        Matcher m = p.matcher(testText);
        // Each match overwrites text, so for "111111 222222" with pattern [0-9]{6} the result is
        // "222222".
        while (m.find()) {
            text = m.group();
        }
        return text;
    }

    /**
     * Synchronized so the ID increment and the map insert happen together, which gives concurrent
     * callers distinct IDs.
     */
    private synchronized int addCallback(OnResponseCallback callback) {
        int requestID = increaceNumber();
        mCallbackMap.put(requestID, callback);
        return requestID;
    }

    /**
     * Exactly one of these methods is called per request, on the Handler's thread.
     */
    public interface OnResponseCallback {
        void onSuccess(Object obj);

        void onFailed(String errMsg);
    }
}
