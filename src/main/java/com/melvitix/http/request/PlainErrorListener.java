/*
 * Forwards a Volley failure's message to the error callback without logging. Unlike the logging
 * variants, it substitutes no fallback text, so a null message is passed on as null.
 */
package com.melvitix.http.request;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class PlainErrorListener
implements Response.ErrorListener {
    private final HttpResponseListener listener;

    PlainErrorListener(HttpRequestClient httpRequestClient, HttpResponseListener httpResponseListener) {
        this.listener = httpResponseListener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.listener.onError(volleyError.getMessage());
    }
}
