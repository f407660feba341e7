// Stand-in for xUtils 2's HttpUtils: a small working HTTP client written for this
// project from its callers (java.net.HttpURLConnection); not the original library.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpUtils {

    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    /** Requests whose callbacks have not all run yet. */
    private static final AtomicInteger PENDING = new AtomicInteger();

    public HttpUtils() {
    }

    /** Number of requests sent whose final callback has not finished yet. */
    public static int pending() {
        return PENDING.get();
    }

    /**
     * Sends the body parameters form-encoded (UTF-8) on a background thread.
     * onStart, then onSuccess or onFailure, are always posted to the main thread.
     */
    public void send(final HttpRequest.HttpMethod method, final String url,
                     final RequestParams params, final RequestCallBack<String> callBack) {
        // Unlike xUtils, whose send returns a handler that can cancel the request and runs it on a
        // shared thread pool, this stub returns nothing and starts a new thread for each request,
        // so a request, once sent, cannot be cancelled.
        PENDING.incrementAndGet();
        boolean started = false;
        try {
            final Handler main = new Handler(Looper.getMainLooper());
            main.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onStart();
                }
            });
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    String body = null;
                    HttpException error = null;
                    String message = null;
                    try {
                        body = execute(method, url, params);
                    } catch (HttpException e) {
                        error = e;
                        message = e.getMessage();
                    } catch (Exception e) {
                        error = new HttpException(String.valueOf(e), e);
                        message = String.valueOf(e);
                    }
                    final String result = body;
                    final HttpException failure = error;
                    final String failureMessage = message;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (failure == null) {
                                    callBack.onSuccess(new ResponseInfo<String>(result));
                                } else {
                                    callBack.onFailure(failure, failureMessage);
                                }
                            } finally {
                                PENDING.decrementAndGet();
                            }
                        }
                    });
                }
            }, "HttpUtils-request");
            worker.start();
            started = true;
        } finally {
            if (!started) {
                PENDING.decrementAndGet();
            }
        }
    }

    private static String execute(HttpRequest.HttpMethod method, String url, RequestParams params)
            throws IOException, HttpException {
        byte[] form = (params == null ? "" : params.toFormBody()).getBytes("UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setInstanceFollowRedirects(false);
            conn.setUseCaches(false);
            conn.setRequestMethod(method.name());
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(form.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(form);
            } finally {
                out.close();
            }
            int status = conn.getResponseCode();
            if (status >= 300) {
                throw new HttpException("HTTP " + status + " " + conn.getResponseMessage(), null);
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buf.write(chunk, 0, n);
                }
                return new String(buf.toByteArray(), "UTF-8");
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
