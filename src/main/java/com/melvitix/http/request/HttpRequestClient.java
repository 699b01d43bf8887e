/*
 * Wraps one Volley RequestQueue for text, stream and image requests, each delivered to an
 * HttpResponseListener through adapter listener classes. getInstance builds a process-wide
 * instance lazily from the application context, and the public constructor allows separate
 * clients. Text and stream requests get one 20-second attempt with no retry. Images go through
 * Volley's ImageLoader, backed by an in-memory LRU cache measured in kilobytes. stop() ends the
 * queue; for the shared instance it also clears it, so the next getInstance creates a fresh
 * client.
 */
package com.melvitix.http.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melvitix.http.log.HttpLog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class HttpRequestClient {
    /**
     * Socket timeout in ms. With DefaultRetryPolicy(20000, 0, 1f) a request gets one try and no
     * retry.
     */
    private static final int TIMEOUT_MS = 20000;
    private static HttpRequestClient instance;

    /**
     * Public and mutable; used as the log tag.
     */
    public String tag = "HttpRequestClient";
    private final RequestQueue queue;
    private final ImageLoader imageLoader;

    public HttpRequestClient(Context context) {
        // Volley.newRequestQueue starts its dispatcher threads immediately.
        this.queue = Volley.newRequestQueue(context);
        // Cache capacity is one eighth of the heap limit, in kilobytes. Example: a 256 MB
        // maxMemory gives 262144 KB / 8 = 32768 KB.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        LruCache<String, Bitmap> lruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Size in KB to match the capacity unit. Example: a 1000x1000 ARGB_8888 bitmap has
                // 4000 row bytes × 1000 / 1024 = 3906.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
        this.imageLoader = new ImageLoader(this.queue, new BitmapCacheAdapter(this, lruCache));
    }

    /**
     * Synchronized on the class, the same lock stop() takes, so clearing and re-creating the
     * shared instance do not interleave.
     */
    public static synchronized HttpRequestClient getInstance(Context context) {
        if (instance == null) {
            // Uses the application context so the queue does not hold an activity.
            instance = new HttpRequestClient(context.getApplicationContext());
        }
        return instance;
    }

    /** 表单POST，返回文本 */
    public void post(String url, Map<String, String> params, HttpResponseListener listener) {
        HttpLog.d(this.tag, "http请求：" + url);
        TextRequest request = new TextRequest(Request.Method.POST, url, params,
                new LoggingStringListener(this, listener), new ErrorLogListener(this, listener));
        // POST bypasses Volley's cache. GET keeps the default, so a cached response may be served
        // according to the server's cache headers.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        this.queue.add(request);
    }

    /** GET，返回文本 */
    public void get(String url, HttpResponseListener listener) {
        // Unlike post, GET is not logged, and it uses different listener adapters.
        TextRequest request = new TextRequest(Request.Method.GET, url, null,
                new StringSuccessListener(this, listener), new SimpleErrorListener(this, listener));
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        this.queue.add(request);
    }

    /** 图片（内存缓存），须在主线程调用 */
    public void getImage(String url, HttpResponseListener listener) {
        final BitmapResponseListener bitmapListener = new BitmapResponseListener(this, listener);
        final PlainErrorListener errorListener = new PlainErrorListener(this, listener);
        // ImageLoader calls onResponse right away, with a null bitmap if the image is not cached
        // yet. It calls onResponse again when the image arrives. Only non-null bitmaps are passed
        // on.
        this.imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    bitmapListener.onResponse(response.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onErrorResponse(error);
            }
        });
    }

    /** GET，返回数据流 */
    public void getStream(String url, HttpResponseListener listener) {
        // The whole body is read into memory first, and the stream is a ByteArrayInputStream over
        // it.
        StreamRequest request = new StreamRequest(url,
                new StreamResponseListener(this, listener), new StringErrorLogListener(this, listener));
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        this.queue.add(request);
    }

    /** 停止请求线程；停掉的是共用实例时，下次 getInstance 重新创建 */
    public void stop() {
        // Only the shared instance is cleared. A client made with the constructor just stops its
        // queue.
        synchronized (HttpRequestClient.class) {
            if (instance == this) {
                instance = null;
            }
        }
        this.queue.stop();
    }

    /** 文本请求：表单字段 UTF-8，回复未声明字符集时按 UTF-8 读 */
    private static class TextRequest extends StringRequest {
        private final Map<String, String> params;

        TextRequest(int method, String url, Map<String, String> params,
                    Response.Listener listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            this.params = params;
        }

        @Override
        protected Map<String, String> getParams() {
            // Null becomes an empty map, so a POST sends an empty form body.
            return this.params == null ? new HashMap<String, String>() : this.params;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String text;
            try {
                // The charset comes from Content-Type and defaults to UTF-8. Example: text/html;
                // charset=GBK decodes as GBK, and plain text/html decodes as UTF-8.
                text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // An unsupported charset name falls back to the platform default charset.
                text = new String(response.data);
            }
            // The cache entry is built from the response headers, which is what allows cached GET
            // responses.
            return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    private static class StreamRequest extends Request<InputStream> {
        private final Response.Listener listener;

        StreamRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
            super(Request.Method.GET, url, errorListener);
            this.listener = listener;
        }

        @Override
        protected Response<InputStream> parseNetworkResponse(NetworkResponse response) {
            // The cast gives Response.success the InputStream type the request is declared with.
            return Response.success((InputStream) new ByteArrayInputStream(response.data),
                    HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(InputStream response) {
            // Volley's default delivery calls this on the main thread.
            this.listener.onResponse(response);
        }
    }
}
