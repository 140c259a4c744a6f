package com.prirator.alwaysshow.browse;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * A backend of this test's own, started from the seed with some lists changed (the shared one must
 * keep the seed's data for the other tests), e.g. so that a list runs past one page or is empty.
 */
final class PrivateBackend implements AutoCloseable {
    private final StubServer server;
    private final String sharedUrl = System.getProperty("alwaysshow.api.url");

    /** edit changes the backend's prepared state (the seed's lists, by name) before it starts. */
    PrivateBackend(Consumer<JsonObject> edit) throws Exception {
        File dir = Files.createTempDirectory("browse-backend").toFile();
        StubServer.start(0, dir).stop(); // writes the prepared seed into dir/state.json
        File state = new File(dir, "state.json");
        JsonObject s = new Gson().fromJson(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        edit.accept(s);
        Files.write(state.toPath(), new Gson().toJson(s).getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(0, dir);
        System.setProperty("alwaysshow.api.url", server.apiBaseUrl());
    }

    /** Adds copies of the entry with id sourceId of the list (Works or Announcements), with ids from firstId on. */
    static Consumer<JsonObject> copies(String listName, int sourceId, int firstId, int count) {
        return s -> {
            JsonArray list = s.getAsJsonArray(listName);
            JsonObject source = null;
            for (JsonElement e : list) if (e.getAsJsonObject().get("Id").getAsInt() == sourceId) source = e.getAsJsonObject();
            for (int i = 0; i < count; i++) {
                JsonObject copy = source.deepCopy();
                copy.addProperty("Id", firstId + i);
                copy.addProperty(listName.equals("Works") ? "WorksName" : "Title", "Copy " + (firstId + i));
                if (copy.has("Chapters")) copy.add("Chapters", new JsonArray());
                list.add(copy);
            }
        };
    }

    @Override
    public void close() {
        System.setProperty("alwaysshow.api.url", sharedUrl);
        server.stop();
    }
}
