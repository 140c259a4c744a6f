// Stand-in for Glide's Volley integration (com.bumptech.glide.integration.volley.VolleyUrlLoader, Glide 3): a
// ModelLoader that fetches a GlideUrl (with its headers) through a Volley RequestQueue.
package com.bumptech.glide.integration.volley;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

public class VolleyUrlLoader implements StreamModelLoader<GlideUrl> {
    private final RequestQueue requestQueue;

    public VolleyUrlLoader(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl url, int width, int height) {
        return new Fetcher(requestQueue, url);
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private static RequestQueue defaultQueue;
        private final RequestQueue requestQueue;

        /** Uses one RequestQueue of its own, created on first use. */
        public Factory(Context context) {
            this(defaultQueue(context));
        }

        public Factory(RequestQueue requestQueue) {
            this.requestQueue = requestQueue;
        }

        private static synchronized RequestQueue defaultQueue(Context context) {
            if (defaultQueue == null) defaultQueue = Volley.newRequestQueue(context.getApplicationContext());
            return defaultQueue;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new VolleyUrlLoader(requestQueue);
        }

        @Override
        public void teardown() {
        }
    }

    /** Queues a GET for the URL and waits (on Glide's worker thread) for the response body. */
    private static class Fetcher implements DataFetcher<InputStream> {
        private final RequestQueue requestQueue;
        private final GlideUrl url;
        private volatile Request<byte[]> request;

        Fetcher(RequestQueue requestQueue, GlideUrl url) {
            this.requestQueue = requestQueue;
            this.url = url;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            RequestFuture<byte[]> future = RequestFuture.newFuture();
            request = new BytesRequest(url, priority, future);
            future.setRequest(request);
            requestQueue.add(request);
            return new ByteArrayInputStream(future.get());
        }

        @Override
        public void cleanup() {
        }

        @Override
        public String getId() {
            return url.getCacheKey();
        }

        @Override
        public void cancel() {
            Request<byte[]> current = request;
            if (current != null) current.cancel();
        }
    }

    private static class BytesRequest extends Request<byte[]> {
        private final GlideUrl url;
        private final com.bumptech.glide.Priority priority;
        private final RequestFuture<byte[]> future;

        BytesRequest(GlideUrl url, com.bumptech.glide.Priority priority, RequestFuture<byte[]> future) {
            super(Method.GET, url.toStringUrl(), future);
            this.url = url;
            this.priority = priority;
            this.future = future;
        }

        @Override
        public Map<String, String> getHeaders() {
            return url.getHeaders();
        }

        @Override
        public Priority getPriority() {
            switch (priority) {
                case IMMEDIATE: return Priority.IMMEDIATE;
                case HIGH: return Priority.HIGH;
                case LOW: return Priority.LOW;
                default: return Priority.NORMAL;
            }
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(byte[] response) {
            future.onResponse(response);
        }
    }
}
