/*
 * Glide configuration module that prefers ARGB_8888 decoding and sizes an in-memory resource cache
 * and a bitmap pool from the heap limit. It uses a 100 MB disk cache in the app's external cache
 * directory when that directory exists. Network loads of GlideUrl are routed through the shared
 * Volley request queue.
 */
package com.prirator.alwaysshow.service;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.base.server.ServerRequestManager;

import java.io.File;
import java.io.InputStream;

public class MyGlideModule implements GlideModule {

    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes.
     */
    private static final int DISK_CACHE_SIZE = 100 * 1024 * 1024;
    private static final int MAX_MEMORY = (int) Runtime.getRuntime().maxMemory();
    /**
     * A quarter of the maximum heap, used for both the memory cache and the bitmap pool. With a
     * 256 MB heap, for example, each gets 64 MB, 128 MB in total.
     */
    private static final int MEMORY_CACHE_SIZE = MAX_MEMORY / 4;
    /**
     * Read from the application singleton when the module instance is created, not when
     * applyOptions runs.
     */
    private File externalCacheDir = ASApplication.getInstance().getExternalCacheDir();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        builder.setMemoryCache(new LruResourceCache(MEMORY_CACHE_SIZE));
        builder.setBitmapPool(new LruBitmapPool(MEMORY_CACHE_SIZE));
        // If external storage is unavailable, the disk cache is left unset and Glide keeps its
        // default.
        if (externalCacheDir != null && externalCacheDir.getPath() != null && externalCacheDir.exists()) {
            builder.setDiskCache(new DiskLruCacheFactory(externalCacheDir.getPath(), "glide", DISK_CACHE_SIZE));
        }
    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        try {
            // Any exception while getting the Volley queue is printed, and Glide keeps its own URL
            // loader.
            registry.register(GlideUrl.class, InputStream.class, new VolleyUrlLoader.Factory(ServerRequestManager.getInstance().getRequestQueue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
