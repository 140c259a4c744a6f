// Stand-in for Glide's Volley integration module (com.bumptech.glide.integration.volley.VolleyGlideModule,
// Glide 3): makes Glide load GlideUrls through Volley (VolleyUrlLoader with a queue of its own).
package com.bumptech.glide.integration.volley;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class VolleyGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(GlideUrl.class, InputStream.class, new VolleyUrlLoader.Factory(context));
    }
}
