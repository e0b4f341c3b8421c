package com.briverex.itime.activity.web

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.Menu
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewFeature
import com.briverex.itime.R
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.databinding.ActivityVueBinding
import com.briverex.itime.js.ActivityJsBridge
import com.briverex.itime.js.ClipboardJsApi
import com.briverex.itime.js.CommonJsApi
import com.briverex.itime.js.CountdownJsApi
import com.briverex.itime.js.PomodoroHistoryJsApi
import com.briverex.itime.js.PomodoroSceneJsApi
import com.briverex.itime.js.UserJsApi
import com.briverex.itime.js.AndroidAppSettingsApi
import com.briverex.itime.util.ext.isDarkMode

class VueActivity : BaseActivity() {

    /**
     * The route constants are private and exposed through getters; callers pass these routes to
     * launch.
     */
    companion object {
        private const val PATH_KEY = "path"
        val pathKey: String
            get() = PATH_KEY

        private const val DEBUG_SETTINGS_ROUTE = "/settings/debug"
        val debugSettingsRoute: String
            get() = DEBUG_SETTINGS_ROUTE

        private const val COUNTDOWN_FORMAT_ROUTE = "/countdown/format"
        val countdownFormatRoute: String
            get() = COUNTDOWN_FORMAT_ROUTE

        private const val ICS_SETTINGS_ROUTE = "/settings/ics"
        val icsSettingsRoute: String
            get() = ICS_SETTINGS_ROUTE

        fun launch(context: Context, path: String) {
            val intent = Intent(context, VueActivity::class.java)
            intent.putExtra(pathKey, path)
            context.startActivity(intent)
        }
    }

    // 页面地址
    var path = ""
    var fallbackPath: String? = ""
    // 接管的资源
    var startUrl: String = "file:///android_asset/index.html"

    private lateinit var binding: ActivityVueBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vue)

        // A missing extra falls back to an empty path, which leaves the URL fragment empty.
        path = intent.getStringExtra(pathKey) ?: ""

        binding.mWebView.settings.javaScriptEnabled = true
        binding.mWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        // Content is served over https, so this blocks any plain http subresource the page might
        // request.
        binding.mWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        binding.mWebView.settings.blockNetworkImage = false
        binding.mWebView.settings.allowFileAccess = true//设置允许访问文件数据
        binding.mWebView.settings.allowFileAccessFromFileURLs = false      //不允许file页面中的JS访问其他文件数据
        binding.mWebView.settings.allowUniversalAccessFromFileURLs = false
        binding.mWebView.settings.domStorageEnabled = true

        // Remote DevTools debugging is turned on only when the app is built with the debuggable
        // flag.
        WebView.setWebContentsDebuggingEnabled(
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )

        binding.mWebView.setForceDarkAllowed(true)
        // Force dark is applied only when the installed WebView supports the feature and
        // isDarkMode() is true; otherwise the page keeps its own colours.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) && isDarkMode()) {
            WebSettingsCompat.setForceDark(
                binding.mWebView.settings,
                WebSettingsCompat.FORCE_DARK_ON
            )
        }

        // Only requests to itime.fun under /assets/ are answered from the APK. For example,
        // /assets/index.html is served from the asset index.html.
        val assetLoader = WebViewAssetLoader.Builder()
            .setDomain("itime.fun")
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(this))
            .build()
        val client = LocalContentWebViewClient(assetLoader, this)

        binding.mWebView.webViewClient = client

        // The route goes after "#" so the page handles it internally, and the requested file is
        // always index.html.
        binding.mWebView.loadUrl("https://itime.fun/assets/index.html#$path")

        // Each registered object becomes a global in the page's JavaScript, such as
        // window.AndroidApi. The name strings must match the ones the web code calls.
        binding.mWebView.addJavascriptInterface(
            ActivityJsBridge(this, binding.mWebView),
            "AndroidActivityApi"
        )

        val js = PomodoroSceneJsApi(this, binding.mWebView)
        val js1 = PomodoroHistoryJsApi(this, binding.mWebView)
        val js2 = UserJsApi(this, binding.mWebView)
        val js4 = ClipboardJsApi(this, binding.mWebView)
        val js5 = CountdownJsApi(this, binding.mWebView)
        val js6 = CommonJsApi(this, binding.mWebView)
        val js7 = AndroidAppSettingsApi(this, binding.mWebView)

        // 给web页面添加方法
        binding.mWebView.addJavascriptInterface(js6, "AndroidApi")
        binding.mWebView.addJavascriptInterface(js, "AndroidPomodoroSceneRepository")
        binding.mWebView.addJavascriptInterface(js1, "AndroidPomodoroHistoryRepository")
        binding.mWebView.addJavascriptInterface(js2, "AndroidUserApi")
        binding.mWebView.addJavascriptInterface(js4, "AndroidClipboardApi")
        binding.mWebView.addJavascriptInterface(js5, "AndroidMomentRepository")
        binding.mWebView.addJavascriptInterface(js7, "AndroidAppSettingApi")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_web, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mWebView.stopLoading()
    }


    /**
     * Route changes inside the page add WebView history entries. Back therefore steps through
     * those routes first and closes the activity only when no history remains.
     */
    override fun onBackPressed() {
        if (binding.mWebView.canGoBack()) {
            binding.mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
