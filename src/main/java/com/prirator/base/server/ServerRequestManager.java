/*
 * Holds one process-wide Volley request queue whose HTTPS connections trust only the certificates
 * listed by asset name. createInstance must be called before getInstance, which throws until it
 * has been. On first use the queue is built by opening each named asset, passing the streams to
 * CompositeTrustManager, installing that manager in a TLS SSLContext and giving its socket factory
 * to an OkHttpStack. The same stack, its OkHttp client and the trust manager are then exposed so
 * that other code can share that trust setup.
 */
package com.prirator.base.server;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.prirator.base.app.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

public class ServerRequestManager implements RequestQueue.RequestFinishedListener<Object> {
    /**
     * Set once by createInstance and kept for the life of the process.
     */
    private static ServerRequestManager instance;
    public RequestQueue requestQueue;
    private Context context;
    private OkHttpStack httpStack;
    private String[] assetNames;
    private CompositeTrustManager trustManager;

    private ServerRequestManager(Context context, String[] assetNames) {
        this.context = context;
        this.assetNames = assetNames;

        // The queue is built here during construction, so the trust manager and HTTP stack exist
        // as soon as createInstance returns, provided building succeeds.
        requestQueue = getRequestQueue();
        requestQueue.addRequestFinishedListener(this);
    }


    /**
     * Only the first call's context and asset names take effect; later calls return the existing
     * instance and ignore their arguments.
     */
    public static synchronized ServerRequestManager createInstance(Context context, String[] assetNames) {
        if (instance == null) {
            instance = new ServerRequestManager(context, assetNames);
        }
        return instance;
    }

    public static synchronized ServerRequestManager getInstance() throws Exception {
        if (instance == null) {
            throw new Exception("Please createInstance first!");
        } else {
            return instance;
        }
    }

    public RequestQueue getRequestQueue() {
        // Building runs only while the queue is null, so if an earlier attempt failed and left it
        // null, the next call tries again.
        if (requestQueue == null) {
            try {
                SSLContext sslContext;
                sslContext = SSLContext.getInstance("TLS");
                // Load every pinned certificate from the app assets
                List<InputStream> inputStreams = new ArrayList<>();
                for (int i = 0; i < this.assetNames.length; i++) {
                    String assetName = this.assetNames[i];
                    InputStream certificate;
                    try {
                        // Assets are opened through the application-wide context from
                        // BaseApplication, not through the context field.
                        certificate = BaseApplication.getAppContext().getAssets().open(assetName);
                    } catch (IOException e) {
                        // If one asset cannot be opened, the streams already opened are closed
                        // before the error is rethrown; CompositeTrustManager closes them in the
                        // normal path.
                        for (InputStream opened : inputStreams) {
                            try {
                                opened.close();
                            } catch (IOException ignored) {
                            }
                        }
                        throw e;
                    }
                    inputStreams.add(certificate);
                }

                // Each asset must hold one X.509 certificate, since CompositeTrustManager parses
                // one certificate per stream.
                this.trustManager = new CompositeTrustManager(inputStreams);
                sslContext.init(null, new TrustManager[]{this.trustManager}, null);

                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                this.httpStack = new OkHttpStack(sslSocketFactory, "");
                requestQueue = Volley.newRequestQueue(context, httpStack);
            } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | UnrecoverableKeyException | IOException | KeyManagementException e) {
                // On any setup error the stack trace is printed and requestQueue stays null, which
                // is then what this method returns.
                e.printStackTrace();
            }
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    public OkHttpClient getHttpClient() {
        // Relies on httpStack having been set by a successful build of the queue.
        return this.httpStack.getClient();
    }

    public CompositeTrustManager getTrustManager() {
        return this.trustManager;
    }

    @Override
    public void onRequestFinished(Request<Object> request) {
    }
}
