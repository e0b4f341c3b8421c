/*
 * Sets app-wide Glide defaults. Bitmaps decode as RGB_565, which uses 2 bytes per pixel instead of
 * 4. Every request caches both source and transformed data on disk. The default picture shows
 * while loading and on error.
 */
package com.briverex.itime.util

import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.briverex.itime.R

@GlideModule
class MyAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(Log.DEBUG)
        builder.setDefaultRequestOptions(
            RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_picture)
                .error(R.drawable.default_picture)
        )
        // 200L * 1024 * 1024 is 209,715,200 bytes in the app's internal cache directory; the
        // bitmap pool below gets 31,457,280 bytes.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 200L * 1024 * 1024))
        builder.setBitmapPool(LruBitmapPool(30L * 1024 * 1024))
    }

}
