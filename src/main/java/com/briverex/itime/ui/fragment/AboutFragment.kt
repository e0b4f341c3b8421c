/*
 * Builds the about screen as an AboutPage with four cells: a version label, an email cell, an
 * open-source license link and an upgrade check. The policy and privacy text links are wired once
 * the view exists. Each link opens WebActivity with a URL extra and a title extra. The upgrade
 * cell runs a network call on the IO dispatcher inside the fragment's lifecycle scope, then shows
 * either an update dialog or a toast.
 */
package com.briverex.itime.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ToastUtils
import com.briverex.itime.R
import com.briverex.itime.activity.WebActivity
import com.briverex.itime.api.result.AppVersion
import com.briverex.itime.api.result.enums.ClientType
import com.briverex.itime.api.service.AppVersionApi
import com.briverex.itime.ui.about.AboutItem
import com.briverex.itime.ui.about.AboutPage
import com.briverex.itime.ui.dialog.AppVersionDialog
import com.briverex.itime.util.ext.networkRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject

class AboutFragment : BaseFragment() {

    private val appVersionApi: AppVersionApi by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // One tint colour, taken from the hosting BaseActivity, is applied to every cell icon.
        val color = ContextCompat.getColor(baseActivity, R.color.icon)
        val versionCell = AboutItem()
        // The version title is a fixed string and is not read from the package at runtime.
        versionCell.setTitle("V 7.9.1")
        versionCell.setIconDrawable(R.drawable.ic_information_outline)
        versionCell.setIconTint(color)
        val checkUpgradeCell = AboutItem()
        checkUpgradeCell.setTitle(getString(R.string.check_upgrade))
        checkUpgradeCell.setIconDrawable(R.drawable.ic_refresh)
        checkUpgradeCell.setIconTint(color)
        checkUpgradeCell.setOnClickListener {
            // Launching in lifecycleScope cancels the request once the fragment's lifecycle is
            // destroyed. Only the API call moves to the IO dispatcher, and the second lambda
            // decides what the user sees.
            lifecycleScope.launch {
                networkRequest({
                    withContext(Dispatchers.IO) {
                        appVersionApi.checkUpgrade(
                            ClientType.ANDROID,
                            196
                        )
                    }
                }, {
                    // A null or empty list shows neither a dialog nor a toast. Otherwise only the
                    // first entry is examined.
                    if (!it.data.isNullOrEmpty()) {
                        val version: AppVersion = it.data!![0]
                        // The returned versionCode is compared with the same 196 sent in the
                        // request. A value of 197 opens the update dialog, while 196 or lower
                        // shows the latest-version toast.
                        if (version.versionCode.toInt() > 196) {
                            AppVersionDialog.showUpdateDialog(requireContext(), version)
                        } else {
                            ToastUtils.showLong(getString(R.string.latest_version))
                        }
                    }
                })
            }
        }

        val emailCell = AboutItem()
        emailCell.setTitle(getString(R.string.send_email_to_us))
        emailCell.setIconDrawable(R.drawable.ic_email_outline)
        emailCell.setIconTint(color)

        val opensourceCell = AboutItem()
        opensourceCell.setTitle(getString(R.string.open_source_license))
        opensourceCell.setIconDrawable(R.drawable.ic_github_circle)
        opensourceCell.setIconTint(color)
        opensourceCell.setOnClickListener {
            // WebActivity receives the page URL and the title under its launcher's key names, and
            // the policy and privacy links below use the same pair.
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(WebActivity.launcher.urlKey, getString(R.string.url_license))
            intent.putExtra(
                WebActivity.launcher.titleKey,
                getString(R.string.open_source_license)
            )
            startActivity(intent)
        }
        // The send intent, addressed to a single recipient, is handed to the email cell through
        // setIntent instead of being started here.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/example"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@mail.example"))
        emailCell.setIntent(intent)
        // create() builds the view that becomes this fragment's root, so the findView lookups in
        // onViewCreated search inside it.
        return AboutPage(context)
            .isRTL(false)
            .setImage(R.drawable.ic_launcher_shadow)
            .addItem(versionCell)
            .addItem(emailCell)
            .addItem(opensourceCell)
            .addItem(checkUpgradeCell)
            .create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findView throws if txt_user_policy or txt_privacy is missing from that view.
        findView<TextView>(R.id.txt_user_policy).setOnClickListener {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(WebActivity.launcher.urlKey, getString(R.string.url_agreement))
            intent.putExtra(WebActivity.launcher.titleKey, getString(R.string.user_policy))
            startActivity(intent)
        }
        findView<TextView>(R.id.txt_privacy).setOnClickListener {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(WebActivity.launcher.urlKey, getString(R.string.url_privacy))
            intent.putExtra(WebActivity.launcher.titleKey, getString(R.string.privacy))
            startActivity(intent)
        }
    }
}
