package com.melvitix.http.request;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.melvitix.http.volley.b.x;

class BitmapCacheAdapter
implements x {
    private final LruCache cache;

    BitmapCacheAdapter(HttpRequestClient httpRequestClient, LruCache lruCache) {
        this.cache = lruCache;
    }

    @Override
    public Bitmap getBitmap(String key) {
        return (Bitmap)this.cache.get(key);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        this.cache.put(key, bitmap);
    }
}
