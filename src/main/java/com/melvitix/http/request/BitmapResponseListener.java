/*
 * Passes a decoded bitmap from a Volley response straight to the caller's success callback, with
 * no logging or checks.
 */
package com.melvitix.http.request;

import android.graphics.Bitmap;

import com.android.volley.Response;

class BitmapResponseListener
implements Response.Listener {
    private final HttpResponseListener listener;

    BitmapResponseListener(HttpRequestClient httpRequestClient, HttpResponseListener httpResponseListener) {
        this.listener = httpResponseListener;
    }

    public void onResponse(Bitmap bitmap) {
        this.listener.onSuccess(bitmap);
    }

    @Override
    public void onResponse(Object object) {
        // Volley delivers the raw Object, and the cast selects the typed overload; a non-Bitmap
        // response throws ClassCastException here.
        this.onResponse((Bitmap) object);
    }
}
