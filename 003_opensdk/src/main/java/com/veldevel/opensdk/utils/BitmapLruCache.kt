/*
 * Keeps decoded bitmaps in one process-wide LruCache keyed by URL string. The cache is sized in
 * bytes to an eighth of the VM's maximum heap, so the least recently used bitmaps are evicted once
 * that budget is passed.
 */
package com.veldevel.opensdk.utils

import android.graphics.Bitmap
import android.support.v4.util.LruCache

class BitmapLruCache private constructor() {

    private val mLruCache: LruCache<String, Bitmap>

    init {
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        // For example, a 256 MB maximum heap gives a 32 MB budget.
        val cacheSize = maxMemory / 8
        mLruCache = object : LruCache<String, Bitmap>(cacheSize) {
            override fun sizeOf(key: String, bitmap: Bitmap): Int {
                // The bitmap's own size in bytes (4 per pixel for ARGB_8888), the same units as
                // cacheSize.
                return bitmap.byteCount
            }
        }
    }

    fun putBitmap(url: String, bitmap: Bitmap) {
        // If a bitmap is already cached for the URL, it is kept and the new one is dropped. The
        // get also marks that entry as recently used.
        if (mLruCache.get(url) == null) {
            mLruCache.put(url, bitmap)
        }
    }

    fun getBitmap(url: String): Bitmap? {
        return mLruCache.get(url)
    }

    companion object {
        private var mImageLruCache: BitmapLruCache? = null
        private val mLock = Any()

        fun getInstance(): BitmapLruCache? {
            if (mImageLruCache == null) {
                synchronized(mLock) {
                    if (mImageLruCache == null) {
                        mImageLruCache = BitmapLruCache()
                    }
                }

            }
            return mImageLruCache
        }
    }
}
