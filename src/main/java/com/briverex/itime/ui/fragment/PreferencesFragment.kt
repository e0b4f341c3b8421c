/*
 * Builds the app's settings screen from a preference XML resource and reacts to user edits and
 * taps. onCreatePreferences inflates the hierarchy. onActivityCreated then looks up each
 * preference by its string-resource key, fills list summaries and registers the fragment as both
 * change and click listener. Edits go through onPreferenceChange: it first matches specific
 * switches by identity to enqueue work, write mirror flags or restart overlays, then runs
 * type-based handling for list and switch preferences. Taps go through onPreferenceClick and
 * onPreferenceTreeClick, which open dialogs for lock-screen moments and calendar import. Calendar
 * access goes through the runtime-permission helpers at the bottom.
 */
package com.briverex.itime.ui.fragment

import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.config.ServerConfig
import event.UserChangedEvent
import app.moment.MomentRepository
import app.user.UserInfoProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.umeng.analytics.MobclickAgent
import com.briverex.itime.R
import com.briverex.itime.activity.BirthdayImportActivity
import com.briverex.itime.activity.web.VueActivity
import com.briverex.itime.bean.Moment
import com.briverex.itime.bean.SimpleCalendarEvent
import com.briverex.itime.db.repository.CalendarEventRepository
import com.briverex.itime.service.worker.NotificationWorker
import com.briverex.itime.service.worker.RefreshWorker
import com.briverex.itime.ui.dialog.PremiumHintDialog2
import com.briverex.itime.ui.overlap.OverlapWindowHelper
import com.briverex.itime.util.BatteryOptimizationHelper
import com.briverex.itime.util.CalendarHelper
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.LanguageUtil
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.StoragePermissionHelper
import com.briverex.itime.util.UmengEventUtils
import com.briverex.itime.util.ext.applyNightMode
import com.briverex.itime.util.ext.assignNewUuid
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own change and click listener for the bound preferences, so every callback decides
 * what to do by comparing the preference against the stored fields or against its key.
 */
class PreferencesFragment : PreferenceFragmentCompat(),
    Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {
    /**
     * These lateinit fields are bound only in onActivityCreated, so any callback that reads one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var calendarPreference: Preference
    private lateinit var lockScreenPreference: Preference
    private lateinit var importBirthdayPreference: Preference
    private lateinit var openAppDetailsPreference: Preference
    private lateinit var ignoreBatteryPreference: Preference
    private lateinit var timeProgressPreference: SwitchPreference
    private lateinit var overlapAutoStickPreference: SwitchPreference
    private lateinit var uiModePreference: ListPreference
    private lateinit var languagePreference: ListPreference
    private lateinit var roundDaysPreference: SwitchPreference
    private lateinit var foldNotificationPreference: SwitchPreference
    /**
     * Assigned only when the event-selection dialog opens during calendar import; the premium hint
     * dialog attaches to it, so it must be set before the OK handler runs.
     */
    private lateinit var selectEventDialog: AlertDialog

    /**
     * Resolved on first use, so it must not be touched before the fragment is attached, because
     * requireContext throws when there is no context.
     */
    private val preferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    /**
     * Runs after onCreatePreferences has inflated the hierarchy and the view exists, which is why
     * the preference lookups and the recycler view lookup can happen here.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = requireView()
        // Nested scrolling on the preference list is turned off, so scrolling is left to whatever
        // container holds this fragment.
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        // Each key must exist in R.xml.preferences; a missing or renamed key makes findPreference
        // return null and the !! throws at startup.
        calendarPreference = findPreference(getString(R.string.key_calendar))!!
        timeProgressPreference = findPreference(getString(R.string.key_time_progress))!!
        languagePreference = findPreference(getString(R.string.key_pref_languages))!!
        uiModePreference = findPreference(getString(R.string.key_pref_ui_mode))!!
        roundDaysPreference = findPreference(getString(R.string.key_round_days))!!
        lockScreenPreference = findPreference(getString(R.string.key_lock_screen_moments))!!
        importBirthdayPreference = findPreference(getString(R.string.key_import_birthday))!!
        openAppDetailsPreference =
            findPreference(getString(R.string.key_open_app_details_settings))!!
        ignoreBatteryPreference = findPreference(getString(R.string.key_ignore_battery_optimize))!!
        foldNotificationPreference = findPreference(getString(R.string.key_fold_notification))!!
        overlapAutoStickPreference = findPreference(getString(R.string.key_overlap_auto_stick_size))!!

        // The summary shows the label of the stored value. If the stored value is not among the
        // entry values, findIndexOfValue returns -1 and the array lookup throws.
        languagePreference.summary =
            languagePreference.entries[languagePreference.findIndexOfValue(languagePreference.value)]
        uiModePreference.summary =
            uiModePreference.entries[uiModePreference.findIndexOfValue(uiModePreference.value)]
        // All change and click routing below depends on these registrations; a preference left out
        // here never reaches onPreferenceChange or onPreferenceClick.
        languagePreference.onPreferenceChangeListener = this
        roundDaysPreference.onPreferenceChangeListener = this
        uiModePreference.onPreferenceChangeListener = this
        foldNotificationPreference.onPreferenceChangeListener = this
        overlapAutoStickPreference.onPreferenceChangeListener = this
        ignoreBatteryPreference.onPreferenceClickListener = this
        calendarPreference.onPreferenceClickListener = this
        importBirthdayPreference.onPreferenceClickListener = this
        openAppDetailsPreference.onPreferenceClickListener = this
        timeProgressPreference.onPreferenceChangeListener = this


        ignoreBatteryPreference.isVisible = true
        // The switch state is taken from a separate boolean under this key, defaulting to false,
        // which onPreferenceChange writes back whenever the switch flips.
        timeProgressPreference.isChecked =
            preferences.getBoolean("Nah0ooco", false)



        // An event is posted on the default EventBus every time the activity is created, including
        // after rotation.
        EventBus.getDefault().post(UserChangedEvent(602))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("requestCode-%d-resultCode-%d", requestCode, resultCode)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Inflation happens here, before onActivityCreated, so the findPreference calls there can
        // succeed.
        addPreferencesFromResource(R.xml.preferences)
    }


    /**
     * Handling comes in two passes. First, identity checks against specific fields trigger side
     * effects. Then type checks handle list and switch keys. Returning true at the end lets the
     * framework persist newValue.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val stringValue = newValue.toString()
        if (preference === foldNotificationPreference) {
            // The notification worker runs once with its input flag set to true; the flag is true
            // no matter which way the switch moved.
            val dataBuilder = Data.Builder()
                .put(NotificationWorker.getInputKey(), true)
            val rawWork = OneTimeWorkRequestBuilder<NotificationWorker>()
                .setInputData(dataBuilder.build())
                .build()
            WorkManager.getInstance(requireContext()).enqueue(rawWork)
            // The Boolean cast holds because this preference is a SwitchPreference; the analytics
            // call gets the new state.
            UmengEventUtils.trackFoldNotification(requireContext(), newValue as Boolean)
        } else if (preference === timeProgressPreference) {
            // This mirrors the switch into its own key, which onActivityCreated reads back to
            // restore the checked state.
            preferences.edit {
                putBoolean(
                    "Nah0ooco",
                    newValue as Boolean
                )
            }
        } else if (preference === overlapAutoStickPreference) {
            // Overlays are rebuilt only when one is showing. They are closed, and after a 500 ms
            // delay refreshed on lifecycleScope, so the refresh is dropped if the fragment's
            // lifecycle ends first.
            if (OverlapWindowHelper.isOverlapShowing()) {
                OverlapWindowHelper.closeOverlays()
                lifecycleScope.launch {
                    delay(500)
                    OverlapWindowHelper.refreshOverlay()
                }
            }
        }


        // List preferences fall through here after the identity checks. The languages and UI-mode
        // keys also restart the main activity so that the new setting takes effect.
        if (preference is ListPreference) {
            LogUtils.d("OnPreferenceChangeListener:${preference.key}-${preference.entry}-${newValue.toString()}")
            if (preference.key == getString(R.string.key_pref_languages)) {
                // The new language value is applied to the context before the main activity is
                // reopened.
                LanguageUtil.wrapContextWithLanguage(requireContext(), stringValue)
                ShareUtils.openMainActivity(requireContext())
                MobclickAgent.onEvent(context, "CHANGE_LANGUAGE")
            } else if (preference.key == getString(R.string.key_pref_ui_mode)) {
                if (newValue is String) {
                    // The stored value is parsed as an integer mode; a value that is not numeric
                    // makes toInt throw NumberFormatException.
                    applyNightMode(newValue.toInt())
                    MobclickAgent.onEvent(context, "CHANGE_UI_MODE")
                    ShareUtils.openMainActivity(requireContext())
                }
            } else if (preference.key == getString(R.string.key_auto_notify)) {
                MobclickAgent.onEvent(context, "CHANGE_AUTO_NOTIFY")
            }
            // The summary uses stringValue rather than preference.value, because the framework has
            // not stored the new value yet while this listener runs.
            preference.summary =
                preference.entries[preference.findIndexOfValue(stringValue)]
        } else if (preference is SwitchPreference) {
            if (preference.key == getString(R.string.key_round_days)) {
                // Besides its own persisted value, the rounding flag is copied to a second key and
                // to CountdownBuilder.dstAdjust, so countdown calculations pick it up without
                // reading preferences.
                val roundOff = (newValue as Boolean)
                preferences.edit { putBoolean("xou4EiCh", roundOff) }
                CountdownBuilder.dstAdjust = roundOff

                // 在日期数字取整开关切换时，立即刷新计数值
                RefreshWorker.enqueueOneTime(requireContext())

                MobclickAgent.onEvent(
                    context,
                    "CHANGE_ROUND_DAYS",
                    roundOff.toString()
                )
            }
        } else {
            // Any other preference type just shows its new value as text.
            preference.summary = stringValue
        }
        return true
    }

    /**
     * Returning false lets the framework continue its default handling, and onPreferenceTreeClick
     * still runs for the same tap.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            getString(R.string.key_import_birthday) -> {
                ActivityUtils.startActivity(BirthdayImportActivity::class.java)
            }

            getString(R.string.key_open_app_details_settings) -> {
                PermissionUtils.launchAppDetailsSettings()
            }

            getString(R.string.key_calendar) -> {
                // The confirm dialog appears only after calendar permission is granted; OK deletes
                // the app's calendar and clears every stored calendar event. Denial does nothing.
                requestCalendarPermission({
                    AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.message_remove_calendar))
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            CalendarHelper.deleteCalendar(requireContext())
                            CalendarEventRepository.removeAll()
                        }.show()
                }, {})
            }
        }
        return false
    }

    /**
     * Handles keys by comparing against string resources, then always defers to the superclass so
     * that fragment and intent preferences still open.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {

        LogUtils.i(preference.key)
        if (preference.key == getString(R.string.key_lock_screen_moments)) {
            MobclickAgent.onEvent(context, "CHANGE_LOCK_SCREEN_MOMENTS")
            // The dialog lists the active moments returned by findNonTimeUsageActive; their order
            // matches names and checks, so the index `which` maps straight back into items.
            var items = MomentRepository.findNonTimeUsageActive()
            val names = items.map { i ->
                i.name
            }.toTypedArray()

            // While this flag is true, which is also its default, every moment is shown as
            // checked. Its isShowInLockScreen is set to true in memory even if the user then
            // cancels.
            val forceShowAllTips = preferences.getBoolean(
                "aXa2thegee7d",
                true
            )

            val checks =
                items.map { i ->
                    if (forceShowAllTips) {
                        i.isShowInLockScreen = true
                        true
                    } else {
                        i.isShowInLockScreen
                    }
                }.toBooleanArray()

            // BooleanRef gives the lambdas a shared mutable flag that records whether any checkbox
            // was toggled.
            val isChanged = Ref.BooleanRef()
            AlertDialog.Builder(requireContext())
                .setMultiChoiceItems(names, checks) { dialog, which, isChecked ->
                    isChanged.element = true
                    // Toggles change the moment objects in memory; nothing is saved until the
                    // positive or neutral button calls putAll.
                    items[which].isShowInLockScreen = isChecked
                }
                .setNeutralButton(getString(R.string.show_all)) { _, _ ->
                    items.forEach { i ->
                        i.isShowInLockScreen = true
                    }
                    // "Show all" saves every moment as shown and sets the flag back to true, so
                    // the next opening checks everything again.
                    MomentRepository.putAll(items)
                    preferences.edit {
                        putBoolean(
                            "aXa2thegee7d",
                            true
                        )
                    }
                }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    if (isChanged.element) {
                        // OK saves only when something was toggled, and clears the flag so that
                        // later openings show the saved per-moment choices.
                        preferences.edit {
                            putBoolean(
                                "aXa2thegee7d",
                                false
                            )
                        }
                        MomentRepository.putAll(items)
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()

        } else if (preference.key == getString(R.string.key_debug_info)) {
            // Opens the debug settings route inside the web-view activity.
            VueActivity.launch(requireContext(), VueActivity.debugSettingsRoute)
        } else if (preference.key == getString(R.string.key_ignore_battery_optimize)) {
            // The battery-optimization request needs an Activity, hence requireActivity.
            BatteryOptimizationHelper.requestIgnoreBatteryOptimization(requireActivity())
        } else if (preference.key == getString(R.string.key_import_from_calendar)) {

            // Calendar import is a chain of dialogs: choose a calendar, then choose events, then
            // create one moment per selected event. Denying permission shows a toast instead.
            requestCalendarPermission({
                val cals = CalendarHelper.getCalendars(requireContext())
                val names = cals.map { c ->
                    c.name
                }.toTypedArray()
                // With no calendars, a toast replaces the chooser.
                if (cals.isEmpty()) {
                    Toast.makeText(context, R.string.no_calendars_found, Toast.LENGTH_SHORT).show()
                } else {
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.choose_calendar)
                        .setItems(names) { _, which ->
                            val cal = cals[which]
                            // The calendar id is narrowed to Int for the lookup.
                            val list = CalendarHelper.getCalendarEventsById(
                                requireContext(),
                                cal.id.toInt()
                            )
                            if (list.isEmpty()) {
                                Toast.makeText(
                                    context,
                                    R.string.none_events,
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // Selections are gathered by toggle order. Unchecking removes the
                                // event by equality, and the dialog starts with nothing checked.
                                val selectList = ArrayList<SimpleCalendarEvent>()
                                val eventNames = list.map { i ->
                                    "${i.name}（${i.getTimeString()}）"
                                }.toTypedArray()
                                selectEventDialog =
                                    AlertDialog.Builder(requireContext())
                                        .setTitle(R.string.choose_events)
                                        .setMultiChoiceItems(
                                            eventNames,
                                            null
                                        ) { _, which, isChecked ->
                                            val event = list[which]
                                            if (isChecked) {
                                                selectList.add(event)
                                            } else {
                                                selectList.remove(event)
                                            }
                                        }
                                        .setPositiveButton(android.R.string.ok) { _, _ ->

                                            if (selectList.size == 0) return@setPositiveButton
                                            // Pressing OK with nothing selected does nothing and
                                            // just closes the dialog.
                                            val isPremiumUser =
                                                UserInfoProvider.getInstance().isPremiumActive()
                                            // 未购买会员限制导入
                                            if (!isPremiumUser
                                                && (MomentRepository.countActive() + selectList.size) > 5
                                            ) {
                                                // The hint is attached to the event dialog, which is
                                                // why selectEventDialog has to be kept in a field.
                                                PremiumHintDialog2(requireContext())
                                                    .attachTo(selectEventDialog)
                                                    .show()
                                            } else {
                                                selectList.forEach { event ->
                                                    val moment = Moment()
                                                    // The id comes from the current time in
                                                    // milliseconds, and a fresh UUID is assigned as
                                                    // well.
                                                    moment.id = System.currentTimeMillis()
                                                    moment.needUpdate = true
                                                    // A random template image is picked from the default
                                                    // server config; random() throws if that list is
                                                    // empty.
                                                    moment.image =
                                                        ServerConfig.getDefaultConfig()
                                                            .templateImages.random()  // 随机选择壁纸
                                                    moment.assignNewUuid()
                                                    moment.note = event.note
                                                    // Date and time of day are split from the event
                                                    // start into the moment's solar date and time
                                                    // fields.
                                                    moment.solarDate = event.startTime.toLocalDate()
                                                    moment.time = event.startTime.toLocalTime()
                                                    moment.name = event.name
                                                    MomentRepository.saveMomentDefault(moment)
                                                }
                                                // The toast reports how many events were selected,
                                                // formatted into the events_imported string.
                                                Toast.makeText(
                                                    context,
                                                    String.format(
                                                        getString(R.string.events_imported),
                                                        selectList.size
                                                    ),
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        }
                                        .setNegativeButton(R.string.cancel, null)
                                        .show()
                            }
                        }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                }
            }, {
                // Denial of calendar permission during import shows a long toast.
                ToastUtils.showLong(getString(R.string.message_no_permission))
            })


        }
        return super.onPreferenceTreeClick(preference)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty result array, as when the request is cancelled, is ignored.
        if (grantResults.isEmpty()) return
        when (requestCode) {
            // Code 303 is the write-calendar request issued below; only failure is reported.
            303 -> {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, R.string.grant_permission_fail, Toast.LENGTH_SHORT)
                        .show()
                }
            }
            // When code 304 is granted, a write-calendar request follows under code 303, so the
            // two permissions are asked for one after the other.
            304 -> {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, R.string.grant_permission_fail, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // 获得读取权限后继续申请写入日历权限
                    requestPermission(
                        activity ?: return,
                        303,
                        permission.WRITE_CALENDAR
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }


    /**
     * Requests the CALENDAR permission group through PermissionUtils. It first shows the rationale
     * dialog when needed, then runs onGrant or onDenied from the callback.
     */
    fun requestCalendarPermission(onGrant: () -> Unit, onDenied: () -> Unit) {
        PermissionUtils.permission("CALENDAR")
            .explain { activity, denied, shouldRequest ->
                StoragePermissionHelper.showPermissionRationale(
                    "日历权限申请",
                    "我们需要访问您的日历以导入您的日历事项",
                    activity, denied, shouldRequest
                )
            }
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    onGrant.invoke()

                }

                override fun onDenied() {
                    onDenied.invoke()
                }
            }).request()
    }

    /**
     * Returns true when the permission is already held. Otherwise it starts the system request and
     * returns false, and the outcome arrives in onRequestPermissionsResult with the same request
     * code.
     */
    fun requestPermission(context: Activity, requestCode: Int, permission: String): Boolean {
        return if (ContextCompat.checkSelfPermission(
                context,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(context, arrayOf(permission), requestCode)
            false
        } else {
            true
        }
    }


}
