/*
 * Turns a Volley failure into an error callback. It logs a fixed debug line, then the error
 * message, or null, under the client's tag, and reports either that message or a fixed fallback
 * text.
 */
package com.melvitix.http.request;

import com.melvitix.http.log.HttpLog;
import com.android.volley.VolleyError;
import com.android.volley.Response;

class ErrorLogListener
implements Response.ErrorListener {
    final HttpRequestClient client;
    private final HttpResponseListener listener;

    ErrorLogListener(HttpRequestClient httpRequestClient, HttpResponseListener httpResponseListener) {
        this.client = httpRequestClient;
        this.listener = httpResponseListener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        HttpLog.d(this.client.tag, "http\u6570\u636e\u8bf7\u6c42\u9519\u8bef\uff01");
        HttpLog.e(this.client.tag, "\u9519\u8bef\u4fe1\u606f\uff1a" + (volleyError == null ? null : volleyError.getMessage()));
        // A null error or a null message both lead to the fallback, so onError never receives null
        // from this listener.
        if (volleyError == null || volleyError.getMessage() == null) {
            this.listener.onError("\u670d\u52a1\u5668\u901a\u4fe1\u5f02\u5e38,\u8bf7\u7a0d\u540e\u91cd\u8bd5!");
            return;
        }
        this.listener.onError(volleyError.getMessage());
    }
}
