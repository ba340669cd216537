/*
 * Sends every HTTP request of the app through one shared OkHttpClient. Each public method builds a
 * request and swaps its scheme, host and port for those of the configured server. The request is
 * then either queued, with its body text handed to a ResultCallback, or run on the calling thread,
 * returning the raw Response. Queued results reach the caller through OkHttpUICallback, which
 * parses them and posts them to the main thread.
 */
package com.talsalia.talsalia.http;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

/**
 * All server calls. The host in the code's URLs is a placeholder: each request goes to the
 * server named by the system property {@code talsalia.server} (default http://localhost:8080),
 * keeping the path and query that the code builds.
 */
public class OkHttpManager {

    public static final String SERVER_PROPERTY = "talsalia.server";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created on the first getInstance call; the synchronized method keeps two threads from making
     * two.
     */
    private static OkHttpManager instance;

    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    /**
     * The property is read on each call, so changing it affects later requests. With the property
     * unset and a url whose path is a/b and whose query is x=1, the result is http on localhost,
     * port 8080, with that same path and query.
     */
    private static HttpUrl toServer(String url) {
        HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_PROPERTY, "http://localhost:8080"));
        HttpUrl given = HttpUrl.parse(url);
        return given.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    private Request.Builder request(String url) {
        return new Request.Builder().url(toServer(url));
    }

    /**
     * Any HTTP status, errors included, goes to deliver with its body text, while a failed call
     * goes to deliverError. The finally closes the response even when reading the body throws.
     */
    private <T> void enqueue(Request request, final OkHttpUICallback.ResultCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.deliverError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    callback.deliver(call, response.body().string());
                } finally {
                    response.close();
                }
            }
        });
    }

    public <T> void getAsync(String url, OkHttpUICallback.ResultCallback<T> callback) throws IOException {
        enqueue(request(url).get().build(), callback);
    }

    public <T> void postAsync(String url, OkHttpUICallback.ResultCallback<T> callback) throws IOException {
        enqueue(request(url).post(RequestBody.create(null, new byte[0])).build(), callback);
    }

    /**
     * Each key and value is turned into text, and a null value becomes an empty field: id 3 and
     * name null post id=3&name=. Fields follow the map's iteration order.
     */
    public <T> void postAsync(String url, OkHttpUICallback.ResultCallback<T> callback, Map params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Object key : params.keySet()) {
            Object value = params.get(key);
            form.add(String.valueOf(key), value == null ? "" : String.valueOf(value));
        }
        enqueue(request(url).post(form.build()).build(), callback);
    }

    public <T> void postAsyncJson(String url, String json, OkHttpUICallback.ResultCallback<T> callback) throws IOException {
        enqueue(request(url).post(RequestBody.create(JSON, json)).build(), callback);
    }

    /** posts the bytes of a picked file (a content:// uri) as the body */
    public <T> void uploadAsync(String url, ContentResolver resolver, Uri uri, OkHttpUICallback.ResultCallback<T> callback) throws IOException {
        // The whole file is read into memory on the calling thread before the request is queued.
        // The stream closes once its bytes are copied into the body.
        try (BufferedSource in = Okio.buffer(Okio.source(resolver.openInputStream(uri)))) {
            enqueue(request(url).post(RequestBody.create(null, in.readByteArray())).build(), callback);
        }
    }

    /**
     * Blocks the caller, so keep it off the main thread; the caller must close the returned
     * Response.
     */
    public Response getSync(String url) throws IOException {
        return client.newCall(request(url).get().build()).execute();
    }

    public Response postSync(String url) throws IOException {
        return client.newCall(request(url).post(RequestBody.create(null, new byte[0])).build()).execute();
    }

    public Response postSyncJson(String url, String json) throws IOException {
        return client.newCall(request(url).post(RequestBody.create(JSON, json)).build()).execute();
    }
}
