package com.melvitix.http.request;

import com.melvitix.http.volley.VolleyError;
import com.melvitix.http.volley.s;

class SimpleErrorListener
implements s {
    private final HttpResponseListener listener;

    SimpleErrorListener(HttpRequestClient httpRequestClient, HttpResponseListener httpResponseListener) {
        this.listener = httpResponseListener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.listener.onError(volleyError.getMessage());
    }
}
