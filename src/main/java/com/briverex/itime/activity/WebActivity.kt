/*
 * Shows a web page inside a WebFragment under a coloured toolbar, taking the URL and title from
 * intent extras and falling back to the help page and its title when either is missing or empty.
 * Callers launch it through launcher.start, which stores the extras under titleKey and urlKey, the
 * same keys onCreate reads. Back presses walk the web view's history before closing the screen,
 * and the menu's open-in-browser item hands the current page to an external app.
 */
package com.briverex.itime.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import constants.Constants
import com.briverex.itime.R
import com.briverex.itime.databinding.ActivityWebBinding
import com.briverex.itime.ui.fragment.WebFragment

class WebActivity : BaseActivity() {
    private lateinit var mBinding: ActivityWebBinding

    private var fragment: WebFragment? = null

    var pageUrl: String? = ""
    var pageTitle: String? = ""

    /**
     * Back steps through the web view's history first; the activity only finishes when there is no
     * earlier page to return to.
     */
    override fun onBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_web)

        // A null or empty URL extra is replaced by the help page URL, which is why pageUrl can be
        // forced non-null with !! when it is loaded below.
        pageUrl = intent.getStringExtra(urlKey)
        if (pageUrl.isNullOrEmpty()) {
            pageUrl = getString(R.string.url_help)
        }
        pageTitle = intent.getStringExtra(titleKey)
        // The title gets the same fallback, so a caller passing an empty title still sees the help
        // and feedback label.
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = getString(R.string.help_and_feedback)
        }
        mBinding.toolbar.title = pageTitle
        mBinding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mBinding.toolbar.setBackgroundColor(Constants.TOOLBAR_COLOR)
        // The toolbar and the system bar use the same Constants.TOOLBAR_COLOR, so the two read as
        // one coloured band.
        initSystemBar(this, Constants.TOOLBAR_COLOR)
        setSupportActionBar(mBinding.toolbar)
        // The fragment is declared in the layout, so it can be looked up right after
        // setContentView and loaded in the same onCreate.
        fragment =
            supportFragmentManager.findFragmentById(R.id.fragment_web) as WebFragment
        fragment?.loadUrl(pageUrl!!)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_web, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.webView.stopLoading()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_open_in_browser) {
            val inten = Intent(Intent.ACTION_VIEW)
            // Prefers the URL the web view is showing now, which differs from pageUrl after
            // in-page navigation, and uses pageUrl while the web view has no URL yet.
            inten.data = Uri.parse(mBinding.webView.url ?: pageUrl)
            startActivity(inten)
        }
        return super.onOptionsItemSelected(item)
    }

    companion object launcher {
        val titleKey: String = "title"

        val urlKey: String = "url"

        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(titleKey, title)
            intent.putExtra(urlKey, url)
            context.startActivity(intent)
        }
    }
}
