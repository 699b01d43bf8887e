/*
 * Logs that a string request ended, then logs the full response body under the client's tag. It
 * then hands the body unchanged to the success callback.
 */
package com.melvitix.http.request;

import com.melvitix.http.log.HttpLog;
import com.android.volley.Response;

class LoggingStringListener
implements Response.Listener {
    final HttpRequestClient client;
    private final HttpResponseListener listener;

    LoggingStringListener(HttpRequestClient httpRequestClient, HttpResponseListener httpResponseListener) {
        this.client = httpRequestClient;
        this.listener = httpResponseListener;
    }

    @Override
    public void onResponse(Object object) {
        // Volley passes the raw Object, and the String cast routes it to the typed overload below.
        this.onResponse((String) object);
    }

    public void onResponse(String response) {
        HttpLog.d(this.client.tag, "http\u6570\u636e\u8bf7\u6c42\u7ed3\u675f\uff01");
        HttpLog.d(this.client.tag, "\u8bf7\u6c42\u7ed3\u679c\uff1a" + response);
        this.listener.onSuccess(response);
    }
}
