package com.prirator.alwaysshow.imageloader;

import android.content.Context;

import com.bumptech.glide.integration.volley.VolleyGlideModule;
import com.bumptech.glide.j;
import com.bumptech.glide.load.b.a.f;
import com.bumptech.glide.load.b.b.d;
import com.bumptech.glide.load.b.b.g;

import java.io.File;

public class MyGlideModule extends VolleyGlideModule {

    /**
     * This is the heap limit in bytes. With a 256 MB limit, the memory cache and the bitmap pool
     * below each get 64 MB.
     */
    private static final int MAX_MEMORY = (int) Runtime.getRuntime().maxMemory();
    // 使用最大可用内存值的1/4作为缓存的大小。
    private static final int MEMORY_CACHE_SIZE = MAX_MEMORY / 4;
    /**
     * This is null when external storage is unavailable, and then no disk cache is set here.
     */
    private File cacheDir = com.prirator.base.a.b.a().getExternalCacheDir();

    @Override
    public void a(Context context, j builder) {
        builder.a(com.bumptech.glide.load.a_2.PREFER_ARGB_8888);

        // 设置内存缓存
        builder.a(new g(MEMORY_CACHE_SIZE));

        // 设置图片池大小
        builder.a(new f(MEMORY_CACHE_SIZE));

        // 根据外部存储设置 设置磁盘缓存（100MB）
        if (cacheDir != null && cacheDir.getPath() != null && cacheDir.exists()) {
            builder.a(new d(cacheDir.getPath(), "glide"
                    , 104857600));
        }
    }
}
