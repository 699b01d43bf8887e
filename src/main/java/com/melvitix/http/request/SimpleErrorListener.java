/*
 * Passes a Volley failure's message straight to the error callback, with no logging and no
 * fallback text, so a null message arrives as null.
 */
package com.melvitix.http.request;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class SimpleErrorListener
implements Response.ErrorListener {
    private final HttpResponseListener listener;

    SimpleErrorListener(HttpRequestClient httpRequestClient, HttpResponseListener httpResponseListener) {
        this.listener = httpResponseListener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.listener.onError(volleyError.getMessage());
    }
}
