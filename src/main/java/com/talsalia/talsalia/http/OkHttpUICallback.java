/*
 * Turns OkHttp's background-thread results into main-thread calls. A ResultCallback parses the
 * body into its own type argument and posts onSuccess, or posts onError, through one Handler on
 * the main looper.
 */
package com.talsalia.talsalia.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Answers of {@link OkHttpManager}, delivered on the main thread.
 */
public class OkHttpUICallback {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static abstract class ResultCallback<T> {

        /** the body parsed into T with fastjson; a String callback gets the body as it is */
        public abstract void onSuccess(T result);

        public abstract void onError(Call call, IOException e);

        void deliver(final Call call, String body) {
            // Reads T from the direct superclass, so a callback must be an anonymous or named
            // subclass with a concrete type, such as new ResultCallback<String>(){...}.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            final T result;
            try {
                result = type == String.class ? (T) body : (T) JSON.parseObject(body, type);
            } catch (RuntimeException e) {
                deliverError(call, new IOException(e.getMessage(), e));
                return;
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(result);
                }
            });
        }

        void deliverError(final Call call, final IOException e) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    onError(call, e);
                }
            });
        }
    }
}
