/*
 * Sends form-encoded POST requests and returns the reply body as text. request works synchronously
 * and throws on any failure. requestAsync runs it on a new thread for each call and hands the body
 * or the exception to the callback on the main looper, because Android forbids network calls on
 * the main thread. One shared, stateless instance serves all callers.
 */
package com.sdk.inner.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form-encoded POSTs to the SDK servers.
 */
public class HttpUtility {
    private static final HttpUtility instance = new HttpUtility();

    public interface Callback {
        /**
         * Called on the main thread with the body, or with the error and a null body.
         */
        void onResult(String body, Exception error);
    }

    public static HttpUtility getInstance() {
        return instance;
    }

    /**
     * Posts the params and returns the body; any failure throws.
     */
    public String request(String url, Map<String, Object> params) throws IOException {
        StringBuilder form = new StringBuilder();
        // Entries are joined in map iteration order, and keys and values are URL-encoded as UTF-8;
        // a null value becomes the text "null". Example: {a=x y} becomes a=x+y.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Connecting and reading each wait at most 10000 ms before throwing.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 throws, including other 2xx codes, so callers only ever
            // receive the body of a 200 reply.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on every throw, so the connection is released either way.
            connection.disconnect();
        }
    }

    /**
     * Posts off the main thread and answers the callback on it.
     */
    public void requestAsync(final String url, final Map<String, Object> params, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // After the try, exactly one of body and error is set.
                String body = null;
                Exception error = null;
                try {
                    body = request(url, params);
                } catch (Exception e) {
                    error = e;
                }
                final String result = body;
                final Exception failure = error;
                // The results are copied into final variables and posted to the main looper, so
                // the callback always runs on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result, failure);
                    }
                });
            }
        }).start();
    }
}
