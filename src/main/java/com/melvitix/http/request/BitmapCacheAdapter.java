/*
 * Lets an image loader store and fetch bitmaps through a shared LRU cache, keyed by the loader's
 * string key.
 */
package com.melvitix.http.request;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

class BitmapCacheAdapter
implements ImageLoader.ImageCache {
    private final LruCache cache;

    BitmapCacheAdapter(HttpRequestClient httpRequestClient, LruCache lruCache) {
        this.cache = lruCache;
    }

    @Override
    public Bitmap getBitmap(String key) {
        // Entries are cast back to Bitmap on read, and a miss returns null.
        return (Bitmap)this.cache.get(key);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        this.cache.put(key, bitmap);
    }
}
