/*
 * Hands a string response body directly to the success callback, without the logging that the
 * other string listener does.
 */
package com.melvitix.http.request;

import com.android.volley.Response;

class StringSuccessListener
implements Response.Listener {
    private final HttpResponseListener listener;

    StringSuccessListener(HttpRequestClient httpRequestClient, HttpResponseListener httpResponseListener) {
        this.listener = httpResponseListener;
    }

    @Override
    public void onResponse(Object object) {
        // The cast selects the typed overload; a non-String response would throw here.
        this.onResponse((String) object);
    }

    public void onResponse(String response) {
        this.listener.onSuccess(response);
    }
}
