/*
 * Shows the app's settings screen and routes each row tap to another screen, a share or store
 * action, or a toggle. The lock-screen and floating-overlay switches write persisted flags, start
 * the matching service or overlay helper, and fall back to the system overlay-permission screen or
 * a premium video prompt when a condition is not met. Results from that permission screen come
 * back through onActivityResult under request code 807. The premium label is set once from
 * UserInfoProvider and then follows premiumModel's LiveData. A shared-preference listener,
 * registered in onViewCreated and removed in onDestroy, keeps the overlay switch matched to the
 * overlay's real state.
 */
package com.briverex.itime.ui.fragment

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.umeng.analytics.MobclickAgent
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.activity.CommonFragmentActivity
import com.briverex.itime.activity.PremiumActivity
import com.briverex.itime.activity.WebActivity
import com.briverex.itime.activity.web.VueActivity
import com.briverex.itime.bean.model.PremiumModel
import com.briverex.itime.databinding.FragmentSettingsBinding
import com.briverex.itime.ui.account.login.LoginActivity
import com.briverex.itime.ui.dialog.GuideDialog
import com.briverex.itime.ui.lockscreen.LockScreenService
import com.briverex.itime.ui.overlap.OverlapWindowHelper
import com.briverex.itime.ui.overlap.SettingsOverlap
import com.briverex.itime.util.GuideUtil
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.UmengEventUtils
import com.briverex.itime.util.ext.requestPermission
import com.briverex.itime.util.ext.setGone
import com.briverex.itime.util.ext.show
import com.briverex.itime.util.resumeAnimatedVector
import app.config.ServerConfig
import org.koin.android.ext.android.inject
import app.user.UserInfoProvider

/**
 * Is both the click listener for every row and the preference listener, so all row taps go through
 * onClick and preference edits go through onSharedPreferenceChanged.
 */
class SettingsFragment : BaseFragment(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Persisted lock-screen flag, default false; it seeds the lock switch in onViewCreated and
     * only the lock switch listener writes it.
     */
    private var mLockScreen by SerializedPrefDelegate<Boolean>("4oBjx2A9", false)

    /**
     * Injected through Koin; its premium LiveData keeps the premium status text current.
     */
    val premiumModel: PremiumModel by inject()

    private val guideDialog: GuideDialog by lazy {
        GuideDialog(baseActivity)
    }

    private lateinit var mBinding: FragmentSettingsBinding

    /**
     * Persisted, default true; the dialog's "don't show again" button sets it false, after which
     * enabling the lock screen no longer shows the tip.
     */
    private var showLockScreenTip by SerializedPrefDelegate<Boolean>("zee9Iefoh6iw", true)

    /**
     * Built once on first use; the neutral button gets a null listener here and is given its real
     * listener after show() in the lock switch listener.
     */
    private val lockScreenTipDialog by lazy {
        AlertDialog.Builder(baseActivity)
            .setMessage(R.string.tip_lock_screen_service)
            .setNegativeButton(R.string.dont_show_again) { _, _ -> showLockScreenTip = false }
            .setNeutralButton(R.string.app_permission_guide, null)
            .setPositiveButton(R.string.confirm) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 807 is the overlay permission request
        if (requestCode == 807) {
            // 0 is Activity.RESULT_CANCELED.
            if (resultCode == 0) {
                // no permission granted
                return
            }
            // permission granted
            OverlapWindowHelper.refreshOverlay()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Every row's listener is set to this fragment in onViewCreated; ids not matched below are
     * ignored.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.ll_ics -> {
                // Calendar subscription settings open only when a user is initialized; otherwise
                // the user is sent to login.
                if (UserInfoProvider.isInitialized()) {
                    VueActivity.launch(requireContext(), VueActivity.icsSettingsRoute)
                } else {
                    showToastById(R.string.login_in_first)
                    navigateTo(LoginActivity::class.java)
                }
            }
            R.id.ll_preferences -> {
                CommonFragmentActivity.launch(baseActivity, 3)
            }
            R.id.linear_overlap -> {
                // Flipping the switch here fires its checked-change listener, so a row tap and a
                // switch tap take the same path.
                mBinding.switchOverlap.isChecked = !mBinding.switchOverlap.isChecked
            }
            R.id.ll_numerals_typeface -> {
                CommonFragmentActivity.launch(baseActivity, 4)
            }
            R.id.ll_widgets -> {
                VueActivity.launch(requireContext(), "/widget/gallery")
            }
            R.id.ll_lock_screen -> {
                // Same pattern as the overlay row: the switch listener does the work.
                mBinding.switchLockScreen.isChecked = !mBinding.switchLockScreen.isChecked
            }
            R.id.ll_privacy -> {
                Intent(context, WebActivity::class.java).run {
                    putExtra(WebActivity.urlKey, ServerConfig.getDefaultConfig().urlPrivacy)
                    putExtra(WebActivity.titleKey, getString(R.string.privacy))
                    startActivity(this)
                }
            }
            R.id.ll_share_app -> {
                baseActivity.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ShareUtils.shareApp(requireActivity())
            }
            R.id.ll_rate_app -> {
                ShareUtils.openAppStoreListing(baseActivity)
                // Logs the store visit under the "RATE_APP" tag after the store listing opens.
                UmengEventUtils.trackGoAppStore(requireContext(), "RATE_APP")
            }
            R.id.ll_help_feedback -> {
                ShareUtils.openHelpPage(requireContext())
            }
            R.id.card_premium -> {
                navigateTo(PremiumActivity::class.java)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding is lateinit, so onViewCreated, onResume and the preference callback all depend
        // on this having run first.
        mBinding = FragmentSettingsBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration at the end of onViewCreated.
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so the help row and its divider can appear or disappear
        // between visits.
        if (ShareUtils.isVivoPromptDue(requireContext())) {
            mBinding.llHelpFeedback.setGone()
            mBinding.dividerFeedback.setGone()
        } else {
            mBinding.llHelpFeedback.show()
            mBinding.dividerFeedback.show()
        }
        // Points a one-time guide at the widgets row; the string identifies which guide it is.
        GuideUtil.showGuide(
            requireActivity(), GuideUtil.GuideBean(
                "cebij5sah6iequie0Aughoovahm3cuji",
                mBinding.llWidgets
            )
        )
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // These keys are the overlap status flag (also written by the overlap switch) and a second
        // overlap-related key; either change resyncs the switch.
        when (key) {
            "riteiqu1yooM",
            "aeph7iGhi2ko2" -> {
                // If this changes the switch's state, its checked-change listener runs as well.
                mBinding.switchOverlap.isChecked = OverlapWindowHelper.isOverlapShowing()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.llIcs.setOnClickListener(this)
        mBinding.llNumeralsTypeface.setOnClickListener(this)
        mBinding.llLockScreen.setOnClickListener(this)
        mBinding.llPreferences.setOnClickListener(this)
        mBinding.llWidgets.setOnClickListener(this)
        mBinding.llShareApp.setOnClickListener(this)
        mBinding.llRateApp.setOnClickListener(this)
        mBinding.llHelpFeedback.setOnClickListener(this)
        mBinding.linearOverlap.setOnClickListener(this)
        mBinding.llPrivacy.setOnClickListener(this)
        mBinding.textviewVersion.text = "V 7.9.1"
        mBinding.cardPremium.setOnClickListener(this)
        // Seeded before the listener is attached, so restoring the saved state does not start the
        // service or log events.
        mBinding.switchLockScreen.isChecked = mLockScreen
        mBinding.switchLockScreen.setOnCheckedChangeListener { button, isChecked ->
            mBinding.imgLockScreen.resumeAnimatedVector()
            // Turning the switch off clears the flag and starts the service, which is given the
            // new flag value.
            if (!isChecked) {
                mLockScreen = false
                LockScreenService.start(requireContext())
                MobclickAgent.onEvent(activity, "DISABLE_LOCK_SCREEN")
            } else {
                // Without overlay permission, the permission screen opens, a toast explains why,
                // and the switch goes back to off.
                if (!Settings.canDrawOverlays(activity)) {
                    // the lock screen needs the system alert window permission
                    startActivityForResult(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + requireActivity().packageName)
                        ), 807
                    )
                    Toast.makeText(
                        requireContext(),
                        R.string.grant_overlap_permission,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Unchecking here runs this same listener again, taking the turn-off branch.
                    button.isChecked = false
                    return@setOnCheckedChangeListener
                }
                // A premium user gets the flag set, the service started and, unless dismissed for
                // good, the tip dialog.
                if (UserInfoProvider.getInstance().isPremiumActive()) {
                    mLockScreen = true
                    MobclickAgent.onEvent(activity, "ENABLE_LOCK_SCREEN")
                    LockScreenService.start(requireContext())
                    if (showLockScreenTip) {
                        lockScreenTipDialog.show()
                        // getButton is only usable once the dialog is shown; replacing the
                        // button's listener here opens app settings without closing the dialog.
                        lockScreenTipDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
                            .setOnClickListener {
                                PermissionUtils.launchAppDetailsSettings()
                            }
                    }
                } else {
                    // A non-premium user sees the lock-screen video prompt, and the switch and
                    // flag are set back to off.
                    PremiumActivity.showVideoDialog(requireContext(), PremiumActivity.lockScreenVideoUrl)
                    button.isChecked = false
                    mLockScreen = false
                }
            }
        }
        // Seeded from the overlay's real state before the listener is attached, for the same
        // reason as the lock switch.
        mBinding.switchOverlap.isChecked = OverlapWindowHelper.isOverlapShowing()
        mBinding.switchOverlap.setOnCheckedChangeListener { button, isChecked ->
            mBinding.imgOverlap.resumeAnimatedVector()
            // The premium check comes before the permission check, so a non-premium user never
            // gets sent to the permission screen.
            if (isChecked && !UserInfoProvider.getInstance().isPremiumActive()) {
                mBinding.switchOverlap.isChecked = false
                PremiumActivity.showVideoDialog(requireContext(), PremiumActivity.overlapWindowVideoUrl)
                return@setOnCheckedChangeListener
            }

            if (isChecked) {
                if (!Settings.canDrawOverlays(activity)) {
                    // if enable overlap, check the system alert window permission
                    startActivityForResult(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + requireActivity().packageName)
                        ), 807
                    )
                    Toast.makeText(
                        requireContext(),
                        R.string.grant_overlap_permission,
                        Toast.LENGTH_SHORT
                    ).show()
                    // This revert runs the listener again with isChecked false, which calls
                    // OverlapWindowHelper.reset().
                    mBinding.switchOverlap.isChecked = false
                } else {
                    MobclickAgent.onEvent(requireActivity(), "ENABLE_OVERLAP_WINDOW")
                    // The local delegate writes the overlap status key, which is one of the keys
                    // watched in onSharedPreferenceChanged, before the overlay is refreshed and
                    // shown.
                    var status by SerializedPrefDelegate<Int>("riteiqu1yooM", 0)
                    status = 1
                    OverlapWindowHelper.refreshOverlay()
                    SettingsOverlap.getInstance().show()
                }
            } else {
                // Also reached whenever this listener itself reverts the switch to off.
                OverlapWindowHelper.reset()
            }
        }

        // Gives an initial label from the cached user; the observer below replaces it once
        // premiumModel emits.
        if (UserInfoProvider.getInstance().isPremiumActive()) {
            mBinding.textViewPremiumStatus.text = getString(R.string.unlocked)
        } else {
            mBinding.textViewPremiumStatus.text = getString(R.string.unlock_now)
        }
        premiumModel.premium.observe(viewLifecycleOwner) {
            LogUtils.i("Premium Info updated")
            // Counts as premium only when premium info exists and its expiry is not already past;
            // null shows the unlock prompt.
            if (it != null && !it.expireAt.isBeforeNow()) {
                mBinding.textViewPremiumStatus.text = getString(R.string.unlocked)
            } else {
                mBinding.textViewPremiumStatus.text = getString(R.string.unlock_now)
            }
        }
        // Registered last, after both switches are seeded, so preference callbacks find the
        // switches already set up.
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    companion object {
        fun getFragmentTag() = TAG

        private const val TAG = "SETTINGS_FRAGMENT"
        /**
         * Attaches an empty arguments Bundle so later code can set arguments without a null check.
         */
        fun newInstance(): SettingsFragment {
            return SettingsFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
