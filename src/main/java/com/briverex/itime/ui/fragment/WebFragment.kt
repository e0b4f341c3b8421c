/*
 * Shows a web page in an embedded WebView with JavaScript and DOM storage on, loading the URL
 * passed in its arguments once the view exists. A custom WebViewClient shows the loading indicator
 * when each page starts and hides it when the page finishes. loadUrl and evaluateScript go through
 * the view binding, so they only work after onCreateView has run; calling them earlier throws
 * because the binding is lateinit.
 */
package com.briverex.itime.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.databinding.FragmentWebBinding

class WebFragment : BaseFragment() {

    companion object {
        /**
         * Color is an ARGB int, so the default 0 gives a fully transparent WebView background.
         */
        fun newInstance(url: String, backgroundColor: Int = 0) = WebFragment().apply {
            arguments = Bundle().apply {
                putString("url", url)
                putInt("backgroundColor", backgroundColor)
            }
        }
    }

    private lateinit var mBinding: FragmentWebBinding

    /**
     * Holds the last URL given to loadUrl and stays empty until one is loaded; links followed
     * inside the page do not update it.
     */
    private var _url: String = ""

    val url: String get() = _url

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentWebBinding.inflate(inflater)
        return mBinding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // HTTPS pages will not load any HTTP subresources.
        mBinding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        mBinding.webView.settings.blockNetworkImage = false
        mBinding.webView.settings.allowFileAccess = true
        mBinding.webView.settings.domStorageEnabled = true
        mBinding.webView.settings.setForceDark(WebSettings.FORCE_DARK_AUTO)
        mBinding.webView.settings.pluginState = WebSettings.PluginState.ON
        mBinding.webView.webChromeClient = WebChromeClient()
        // Each page load shows the indicator in onPageStarted and hides it again in
        // onPageFinished, including loads started from links in the page.
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mBinding.loadingIndicator.hide()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LogUtils.d("Loading url:$url")
                mBinding.loadingIndicator.show()
            }
        }
        // An empty or missing URL skips loading, but the background color is still applied, as 0
        // if the key is absent.
        arguments?.run {
            val url = getString("url", "")
            if (url.isNotEmpty()) loadUrl(url)
            val backgroundColor = getInt("backgroundColor")
            mBinding.webView.setBackgroundColor(backgroundColor)
        }
    }

    /**
     * Runs the script in the current page; the WebView delivers the result to the callback on the
     * UI thread.
     */
    fun evaluateScript(script: String, callback: ValueCallback<String>) {
        mBinding.webView.evaluateJavascript(script, callback)
    }

    /**
     * The URL is recorded as soon as loading starts, not when the page finishes.
     */
    fun loadUrl(url: String) {
        mBinding.webView.loadUrl(url)
        this._url = url
    }
}
