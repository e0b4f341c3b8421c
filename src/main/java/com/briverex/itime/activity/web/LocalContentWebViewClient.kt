/*
 * Serves in-app web requests from local content and drives the loading indicator of the owning
 * VueActivity. Both request hooks pass the URL to the same WebViewAssetLoader, and a null result
 * lets the WebView fetch the URL normally. Page start shows the indicator and page finish
 * dismisses it.
 */
package com.briverex.itime.activity.web

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat

class LocalContentWebViewClient(
    private val assetLoader: WebViewAssetLoader,
    val baseActivity: VueActivity) : WebViewClientCompat() {

    override fun shouldInterceptRequest(view: WebView,
                                        request: WebResourceRequest): WebResourceResponse? {
        return assetLoader.shouldInterceptRequest(request.url)
    }

    /**
     * Older WebView versions call this String overload, so it parses the URL to a Uri and uses the
     * same loader as the request-based overload.
     */
    @Suppress("deprecation")
    override fun shouldInterceptRequest(view: WebView,
                                        url: String): WebResourceResponse? {
        return assetLoader.shouldInterceptRequest(Uri.parse(url))
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        baseActivity.dismissLoading()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        baseActivity.showLoading()
    }
}
