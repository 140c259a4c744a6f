package com.prirator.base.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson used for every request body, reply and stored JSON. Only fields marked @Expose
 * take part: the models mark their wire fields that way and leave local ones (database ids,
 * layout sizes) unmarked. Dates use the server's "yyyy-MM-dd'T'HH:mm:ss" form.
 */
public class GsonProvider {
    private static final Gson GSON = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .create();

    public static Gson getGson() {
        return GSON;
    }
}
