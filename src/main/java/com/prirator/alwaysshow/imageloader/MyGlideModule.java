/*
 * Configures Glide through its Volley integration: ARGB_8888 decoding, a memory cache and a bitmap
 * pool each a quarter of the maximum heap, and a 100 MB disk cache in the external cache directory
 * when it exists.
 */
package com.prirator.alwaysshow.imageloader;

import android.content.Context;

import com.bumptech.glide.integration.volley.VolleyGlideModule;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

import java.io.File;

public class MyGlideModule extends VolleyGlideModule {

    /**
     * A 256 MB heap, for example, gives 64 MB each to the memory cache and the bitmap pool.
     */
    private static final int MAX_MEMORY = (int) Runtime.getRuntime().maxMemory();
    // 使用最大可用内存值的1/4作为缓存的大小。
    private static final int MEMORY_CACHE_SIZE = MAX_MEMORY / 4;
    /**
     * Read once per instance; it can be null when no external storage is available.
     */
    private File cacheDir = com.prirator.base.app.BaseApplication.getAppContext().getExternalCacheDir();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);

        // 设置内存缓存
        builder.setMemoryCache(new LruResourceCache(MEMORY_CACHE_SIZE));

        // 设置图片池大小
        builder.setBitmapPool(new LruBitmapPool(MEMORY_CACHE_SIZE));

        // 根据外部存储设置 设置磁盘缓存（100MB）
        if (cacheDir != null && cacheDir.getPath() != null && cacheDir.exists()) {
            builder.setDiskCache(new DiskLruCacheFactory(cacheDir.getPath(), "glide"
                    , 104857600));
        }
    }
}
