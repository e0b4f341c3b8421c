/*
 * Creates a new moment or edits a stored one, and saves it with its labels, alarm and widget
 * links. onCreate loads the moment by the "id" extra, or starts a fresh one of the type named by
 * the "type" extra. It then shapes the form for that type and registers a property callback on the
 * moment. The lazily built pickers and dialogs write straight into the shared `moment`, `alarm`
 * and `labels` fields, and the callback updates the visible rows as those values change. Saving in
 * onClick runs the checks, fills in the new-moment fields, persists the moment and label links,
 * replaces the alarm and queues the refresh and upload work, in that order. The two binding
 * adapters in the companion format the period text and load the header image for the layout.
 */
package com.briverex.itime.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.BindingAdapter
import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope

import app.user.UserInfoProvider
import app.config.ServerConfig
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.snackbar.Snackbar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.briverex.itime.R
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Alarm
import com.briverex.itime.bean.CountdownFormat
import com.briverex.itime.bean.Label
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.ActivityAddBinding
import com.briverex.itime.db.DBBox
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.service.worker.RefreshWorker
import com.briverex.itime.service.worker.sync.UploadScheduler
import com.briverex.itime.ui.ImageEngineFactory
import com.briverex.itime.ui.dialog.PickPictureDialog
import com.briverex.itime.ui.dialog.ReminderDialog
import com.briverex.itime.ui.dialog.DatePickerDialogs
import com.briverex.itime.ui.dialog.DateCalculatorDialog
import com.briverex.itime.ui.label.EditLabelDialog
import com.briverex.itime.ui.label.PickLabelDialog
import com.briverex.itime.ui.overlap.OverlapWindowHelper
import com.briverex.itime.util.ext.hide
import com.briverex.itime.util.ext.show
import com.briverex.itime.util.ext.formatDate
import com.briverex.itime.util.ext.getDetailText
import com.briverex.itime.util.ext.getTargetDateTime
import com.briverex.itime.util.ext.assignNewUuid
import com.briverex.itime.util.ext.openMomentDetail
import com.briverex.itime.util.resumeAnimatedVector
import com.briverex.itime.util.StoragePermissionHelper
import com.briverex.itime.util.UmengEventUtils
import com.briverex.itime.util.MyUtils
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.CountdownBuilder
import com.yalantis.ucrop.UCrop

import constants.Constants
import event.MessageEvent
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import app.moment.AlarmRepository
import app.moment.AlarmService
import app.moment.LabelRepository
import app.moment.MomentRepository
import app.moment.WidgetRepository

import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Minutes

class AddActivity : BaseActivity(), View.OnClickListener, PickPictureDialog.PickImageListener,
    OnTimeSelectListener {

    /**
     * Lazy, so the dialog is built on first use; the activity serves as both its context and its
     * PickImageListener.
     */
    private val pickPictureDialog by lazy { PickPictureDialog(this, this) }

    /**
     * Built once on first show, so its starting date comes from sourceSolarDate at that moment and
     * is not re-seeded by later edits. Picks come back through onTimeSelect because the activity
     * is passed as the listener.
     */
    private val datePickerDialog: TimePickerView by lazy {
        val calendar =
            moment.sourceSolarDate.toDateTimeAtStartOfDay().toCalendar(Locale.getDefault())
        // A dateType of 1 marks a lunar date. onTimeSelect writes it back from the picker's lunar
        // switch.
        val isLunar = moment.dateType == 1
        DatePickerDialogs.buildLunarPicker(
            this@AddActivity,
            calendar, this@AddActivity, isLunar,
        )
    }

    /**
     * When no start date is set yet, the picker starts from a default-constructed LocalDate.
     */
    private val startTimePickerDialog: TimePickerView by lazy {
        // Only TIME_PROGRESS shows the start-time row, so this picker is reached only for that
        // type. Its listener sets startDate and shows the formatted date directly, without going
        // through the property callback.
        val calendar =
            (moment.startDate
                ?: LocalDate()).toDateTimeAtStartOfDay().toCalendar(Locale.getDefault())
        DatePickerDialogs.buildLunarPicker(this@AddActivity, calendar,
            { date, _ ->
            moment.startDate = LocalDate(date.time)
            binding.tvStartTime.show()
            binding.tvStartTime.text = moment.startDate.formatDate(true)
        }, showLunar = false)
    }

    /**
     * The chosen row index is stored unchanged as expiryAction. The same expired_actions array is
     * indexed by that value in onCreate and in the property callback, so the index stays within
     * the array.
     */
    private val autoDeleteDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setItems(R.array.expired_actions) { _, which ->
                moment.expiryAction = which
            }
            .create()
    }

    /**
     * Opened by the long press on the date row. SolarDateListener writes the chosen date into both
     * solarDate and sourceSolarDate together with the date type.
     */
    private val solarDatePickerDialog: DateCalculatorDialog by lazy {
        DateCalculatorDialog(this)
            .setOnDateSelectedListener(SolarDateListener(this))
    }

    /**
     * The listener clears moment.time when the picker returns a null date. Otherwise it keeps only
     * hour and minute, so 14:35 on any day becomes LocalTime(14, 35).
     */
    private val timePickerDialog: TimePickerView by lazy {
        DatePickerDialogs.buildTimePicker(this) { date, _ ->
            if (date == null) {
                moment.time = null
            } else {
                val calendar = Calendar.getInstance()
                calendar.time = date
                val hourOfDay = calendar[Calendar.HOUR_OF_DAY]
                val minuteOfHour = calendar[Calendar.MINUTE]
                moment.time = LocalTime(
                    hourOfDay,
                    minuteOfHour
                )
            }
        }
    }
    /**
     * Custom reminders come back through ReminderListener, which builds an Alarm from the chosen
     * duration and text and passes it to showAlarm.
     */
    private val reminderDialog: ReminderDialog by lazy {
        ReminderDialog(this,
            ReminderListener(this)
        )
    }

    /**
     * Persisted flag that defaults to true while nothing has been stored under this key;
     * checkTipAppService reads it and clears it on "don't show again".
     */
    private val tipAppServicePref = SerializedPrefDelegate("ujaeNum1taht", true)

    private var tipAppService by tipAppServicePref

    /**
     * Read both by the alert dialog rows and by showAlarm, so the two always share one array.
     */
    private val alertTypes by lazy {
        resources.getStringArray(R.array.alert_type)
    }
    /**
     * Items follow R.array.alert_type. Items 0 and 1 build fixed alarms, 2 opens the custom
     * reminder dialog, and any other index clears the alarm. The last entry ("none") is also the
     * text showAlarm shows when there is no alarm.
     */
    private val alertSettingsDialog by lazy {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.alert_settings))
            .setItems(alertTypes) { _, which ->
                when (which) {
                    // Index 0 builds an alarm with a zero offset, and index 1 builds one with a 30
                    // minute offset, i.e. 1,800,000 ms. Each uses the row text as its content.
                    0 -> showAlarm(Alarm(Duration(0L), alertTypes[which]))
                    1 -> showAlarm(Alarm(Minutes.minutes(30).toStandardDuration(), alertTypes[which]))
                    2 -> reminderDialog.show()
                    else -> showAlarm(null)
                }
                // Replays the alarm icon animation for every choice, including the reminder and
                // clear rows.
                binding.iconAlarm.resumeAnimatedVector()
            }
            .setNegativeButton(getString(R.string.user_guide)) { _, _ ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.url_alert_guide))
                    )
                )
            }
            .setPositiveButton(android.R.string.cancel, null)
            .create()
    }
    /**
     * Pending alarm for this edit. Only showAlarm sets it, and the save path schedules it, or
     * schedules nothing when it is null.
     */
    private var alarm: Alarm? = null

    /**
     * Replaced in onCreate with the stored moment when editing, and replaced again on save when
     * CountdownBuilder returns its own moment.
     */
    private var moment: Moment = Moment()

    /**
     * Labels picked in this session. showLabels sets it, and the save path adds these to
     * moment.labels after the old label links are removed.
     */
    private var labels: List<Label> = ArrayList()

    /**
     * Built with a copy of the labels present at its first use; the tag row click refreshes it
     * with every stored label before each show.
     */
    val pickLabelDialog: PickLabelDialog by lazy {
        PickLabelDialog(this,
            labels.toMutableList(),
            PickedLabelsListener(this)
        )
    }

    // propertyId values are the data binding ids of Moment's bindable properties
    private val momentPropertyCallback = object : Observable.OnPropertyChangedCallback() {
        // Each branch redraws the rows that depend on the changed value. None of them writes back
        // the value that fired it.
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            when (propertyId) {
                24 -> {
                    // Any non-zero expiry action hides the repeat row, so a moment set to act on
                    // expiry cannot also be given a period.
                    if (moment.expiryAction != 0) {
                        binding.rltPeriod.hide()
                    } else {
                        binding.rltPeriod.show()
                    }
                    val options = resources.getStringArray(R.array.expired_actions)
                    binding.tvExpiryAction.text = options[moment.expiryAction]
                    binding.imgAutoDelete.resumeAnimatedVector()
                }
                49 -> {
                    // Only the auto-delete and alert rows depend on this change, so the visibility
                    // check is all that runs.
                    this@AddActivity.refreshSectionVisibility()
                }
                // Re-seeds the time picker with the new hour and minute. When the time was
                // cleared, it uses LocalTime.now() instead.
                64 -> {
                    binding.mIconDate.resumeAnimatedVector()
                    // The picker needs a calendar. The hour is written first and the minute after
                    // the detail text and row visibility are refreshed; both are in place before
                    // setDate.
                    val time = moment.time ?: LocalTime.now()
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.HOUR_OF_DAY] = time.hourOfDay
                    this@AddActivity.updateDurationText()
                    this@AddActivity.refreshSectionVisibility()
                    calendar[Calendar.MINUTE] = time.minuteOfHour
                    timePickerDialog.setDate(calendar)
                    timePickerDialog.show()

                }
                // Runs the visibility check before the detail text. The two do not depend on each
                // other.
                68 -> {
                    this@AddActivity.refreshSectionVisibility()
                    this@AddActivity.updateDurationText()
                }
            }

        }
    }
    /**
     * Set in onCreate before any listener or dialog can reach it; the lazy dialogs and the
     * callback read it later.
     */
    private lateinit var binding: ActivityAddBinding
    /**
     * Fixed in onCreate from the stored moment or the intent. The save path reads it to require a
     * start date for TIME_PROGRESS and to set the minute format for TIME_USAGE.
     */
    private var momentType = MomentType.COUNTDOWN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch(Dispatchers.IO){
            MyUtils
        }
        binding = ActivityAddBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // -1 serves as the "no id" value, so a missing extra opens the form for a new moment.
        val momentId = intent.getLongExtra("id", -1)
        if (momentId != -1L) {
            val boxedMoment = DBBox.momentBox[momentId]
            moment = boxedMoment
            // Moments with a calendar event UID cannot be edited here. The screen shows a toast
            // and closes before any view is bound to them.
            if (!moment.icsEventUID.isNullOrEmpty()) {
                ToastUtils.showLong(getString(R.string.toast_subscribe_event_cant_edit))
                finish()
                return
            }
            momentType = moment.type
        } else {
            // With no "type" extra the form falls back to COUNTDOWN, and the same type is written
            // onto the new moment.
            momentType = MomentType.valueOf(intent.getStringExtra("type") ?: "COUNTDOWN")
            moment.type = momentType
        }
        // Binding the moment lets the layout's adapters, such as momentPeriodText and
        // loadAddImage, read its fields.
        binding.setMoment(moment)

        // Looks up any alarm already stored for this moment, so an edit starts with its current
        // reminder shown in the alert row.
        showAlarm(AlarmRepository.findAlarmByMomentId(moment.id))

        binding.rltDate.setOnClickListener(this)
        binding.layoutStartTime.setOnClickListener(this)
        binding.mRippleImage.setOnClickListener(this)
        binding.rltPeriod.setOnClickListener(this)
        binding.rltAddTag.setOnClickListener(this)
        binding.rltAutoDelete.setOnClickListener(this)
        binding.layoutAlert.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
        // Places the cursor after any existing title, e.g. after the 8th character of an
        // 8-character title.
        binding.etTitle.setSelection(binding.etTitle.text.toString().length)
        onEventMainThread(MessageEvent(40, Constants.ACTIVITY_CREATED))
        initSystemBar(this, 0)
        // Runs before the per-type setup and again after it, because the type branches can change
        // periodType, which the check reads.
        refreshSectionVisibility()
        when (moment.type) {
            MomentType.COUNTDOWN, null -> {
                binding.rltPeriod.show()
                binding.rltAutoDelete.show()
                binding.layoutStartTime.hide()
                binding.etTitle.hint = getString(
                    R.string.hint_input_name,
                    getString(R.string.countdown)
                )
            }
            // Counting moments never repeat, so periodType is forced to 0 and both the repeat and
            // auto-delete rows are hidden.
            MomentType.COUNT -> {
                moment.periodType = 0
                binding.rltPeriod.hide()
                binding.rltAutoDelete.hide()
                binding.layoutStartTime.hide()
                binding.etTitle.hint = getString(
                    R.string.hint_input_name,
                    getString(R.string.counting)
                )

            }
            // Birthdays are set to the -3 period, which bindPeriodText maps to the third entry of
            // period_cases_2, the same entry as the period dialog's third row.
            MomentType.BIRTHDAY -> {
                moment.periodType = -3
                binding.rltAutoDelete.hide()
                binding.rltPeriod.hide()
                binding.layoutStartTime.hide()
                binding.etTitle.hint = getString(
                    R.string.hint_input_name,
                    getString(R.string.birthday)
                )
            }
            MomentType.ANNIVERSARY -> {
                moment.periodType = -3
                binding.rltAutoDelete.hide()
                binding.rltPeriod.hide()
                binding.layoutStartTime.hide()
                binding.etTitle.hint = getString(
                    R.string.hint_input_name,
                    getString(R.string.memorial_day)
                )


            }
            // Time progress uses the date row as the end date and adds the start-date row, filling
            // it in when an edited moment already has one.
            MomentType.TIME_PROGRESS -> {
                moment.periodType = 0
                binding.rltPeriod.hide()
                binding.rltAutoDelete.hide()
                binding.layoutStartTime.show()
                binding.etTitle.hint = getString(
                    R.string.hint_input_name,
                    getString(R.string.time_progress)
                )
                binding.mIconDate.setImageResource(R.drawable.ic_calendar_end)
                binding.tvDateLabel.text = getString(R.string.end_date)
                if (moment.startDate != null) {
                    binding.tvStartTime.show()
                    binding.tvStartTime.text = moment.startDate!!.formatDate(true)
                }
            }
            // Time usage has no date of its own. It is pinned to today, and the date, alert,
            // repeat, start and auto-delete rows are hidden.
            MomentType.TIME_USAGE -> {
                moment.sourceSolarDate = LocalDate.now()
                binding.rltAutoDelete.hide()
                binding.layoutStartTime.hide()
                binding.layoutAlert.hide()
                binding.rltDate.hide()
                binding.rltPeriod.hide()
                binding.etTitle.hint = getString(R.string.hint_time_usage_example)
            }
        }

        // Shows the current expiry action once up front, since the callback only redraws it when
        // the value later changes.
        val options = resources.getStringArray(R.array.expired_actions)
        binding.tvExpiryAction.text = options[moment.expiryAction]
        refreshSectionVisibility()
        // Registered only after the type-specific defaults are written, so those writes do not
        // reach the callback; onDestroy removes it again.
        moment.addOnPropertyChangedCallback(momentPropertyCallback)
        init()
    }

    /**
     * Returns the flag as it was when called. A true result means the tip dialog is showing and
     * will call next itself from either button, while false means the caller must continue on its
     * own.
     */
    private fun checkTipAppService(next: () -> Unit): Boolean {
        if (tipAppService) {
            AlertDialog.Builder(this)
                .setMessage(R.string.tip_app_service)
                .setNegativeButton(R.string.dont_show_again) { _: DialogInterface?, _: Int ->
                    tipAppService = false
                    next()
                }
                .setPositiveButton(R.string.confirm) { _: DialogInterface?, _: Int -> next() }
                .show()
        }
        return tipAppService
    }

    override fun onDestroy() {
        super.onDestroy()
        moment.removeOnPropertyChangedCallback(momentPropertyCallback)
    }


    private fun updateDurationText() {
        // getDetailText builds the text from the moment's current values, so this is called again
        // whenever a date, time or period field changes.
        binding.tvDetail.text = moment.getDetailText()
    }

    /**
     * Auto-delete is offered only for a non-repeating, non-anniversary moment where targetDate.isAfterNow
     * holds. The alert row shows for anniversaries, for repeating moments, or when isAfterNow holds.
     */
    private fun refreshSectionVisibility() {
        // Example: a one-off countdown (periodType 0) whose target is already past gets neither
        // the auto-delete row nor the alert row. A yearly moment keeps the alert row whatever its
        // date.
        val targetDate = moment.getTargetDateTime()
        if (targetDate.isAfterNow && moment.periodType == 0 && !moment.isAnniversary) {
            binding.rltAutoDelete.show()
        } else {
            binding.rltAutoDelete.hide()
        }
        if (!moment.isAnniversary && moment.periodType == 0 && !targetDate.isAfterNow) {
            binding.layoutAlert.hide()
        } else {
            binding.layoutAlert.show()
        }
    }

    /**
     * Returning true consumes the long press, so the normal click on rltDate doesn't follow.
     */
    private fun onDateLongPress(v: View): Boolean {
        // Falls back to a default-constructed LocalDate when the moment has no solar date yet.
        solarDatePickerDialog.setSolarDate(moment.solarDate ?: LocalDate())
        solarDatePickerDialog.setSelectedType(moment.dateType)
        solarDatePickerDialog.refreshView()
        solarDatePickerDialog.show()
        return true
    }

    override fun init() {

        binding.rltDate.setOnLongClickListener { view: View ->
            onDateLongPress(view)
        }
        // A new moment has no id yet, so the detail line shows the long-press hint instead of a
        // computed duration.
        if (moment.id == null) {
            binding.tvDetail.setText(R.string.long_press_use_date_calculator)
        } else {
            updateDurationText()
        }
        binding.mIconImage.resumeAnimatedVector()
        showLabels(moment.labels)
        // Repeating moments cannot auto-delete, so this hides the row even if an earlier
        // visibility check showed it.
        if (moment.periodType != 0) {
            binding.rltAutoDelete.hide()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.btn_save -> {
                // Checks run in order: start date for time progress, then a non-blank title, then
                // the free-tier limit for new moments. The first one that fails shows its message
                // and stops the save.
                if (momentType == MomentType.TIME_PROGRESS && moment.startDate == null) {
                    showToast(getString(R.string.please_pick_start_time))
                    return
                }
                // Trims every character up to and including the space, so a title made only of
                // spaces or control characters is treated as empty.
                val title = binding.etTitle.text.toString().trim { it <= ' ' }
                if (title.isEmpty()) {
                    showToast(R.string.error_empty_title)
                    return
                }
                // A moment image that is a path to an existing local file is saved as a file URI.
                // Any other value, such as a remote URL, is kept as it is.
                val imageFile = File(moment.image)
                var imgUri: String? =
                    moment.image
                if (imageFile.exists()) {
                    imgUri = Uri.fromFile(imageFile).toString()
                }
                if (moment.id == null) {
                    // Without an active premium state a user may hold at most 5 active moments:
                    // with 5 already active, the snackbar offers the upgrade and nothing is saved.
                    if (!UserInfoProvider.getInstance().isPremiumActive() && MomentRepository.countActive() >= 5) {
                        Snackbar.make(
                            findViewById(android.R.id.content),
                            R.string.premium_moments_limited,
                            3500
                        )
                            .setAction(R.string.upgrade) { v: View -> openPremium(v) }.show()
                        return
                    }
                    // The current time in milliseconds becomes the new id, which also marks the
                    // moment as new for later checks.
                    moment.id = DateTime().millis
                    // A new moment with no image gets a random template image from the server
                    // config.
                    if (TextUtils.isEmpty(moment.image) || imgUri == null) {
                        moment.image =
                            ServerConfig.getDefaultConfig()
                                .templateImages.random()
                    } else {
                        moment.image = imgUri
                    }
                    // Taken from the active count before this moment is stored, so with 3 active
                    // moments the new one gets position 3 and is placed after them.
                    moment.position = MomentRepository.countActive().toInt()
                    moment.assignNewUuid()
                    moment.createAt = DateTime()
                    DBBox.momentBox.attach(moment)
                    UmengEventUtils.trackAddMoment(this@AddActivity, moment)
                    if (momentType == MomentType.TIME_USAGE) {
                        moment.countdownFormat = CountdownFormat.fromString("m")
                    }
                    // Brings the source date in line with the date actually picked before the
                    // first save.
                    moment.sourceSolarDate = moment.solarDate
                } else {
                    // A changed image resets the cached primary colour to -1, so it no longer
                    // reflects the old picture.
                    if (moment.image != imgUri) {
                        moment.image = imgUri
                        moment.imagePrimaryColor = -1
                    }
                    UmengEventUtils.trackEditMoment(this@AddActivity, moment)
                    // Removes this moment from every label that currently links it. The labels
                    // picked in this session are then added below, so labels dropped in the picker
                    // are unlinked.
                    LabelRepository.getLabelsForMoment(moment.id).forEach {
                        it.moments.removeById(moment.id)
                        DBBox.labelBox.attach(it)
                        DBBox.labelBox.put(it)
                    }
                }

                // Marks the moment as changed for the upload work queued at the end of this
                // branch.
                moment.updateAt = DateTime()
                moment.needUpdate = true
                moment.labels.addAll(labels)
                DBBox.momentBox.attach(moment)
                // Repeating and anniversary moments go through CountdownBuilder. Its moment
                // replaces `moment`, so the put, the alarm and the overlay below all use the built
                // instance.
                if (moment.isAnniversary || moment.periodType != 0) {
                    // Repeating and anniversary moments are passed through CountdownBuilder before
                    // the put, so the stored record is the built one.
                    moment = CountdownBuilder(this).setMoment(moment).getMoment()
                }
                DBBox.momentBox.put(moment)

                // Any stored alarm for this id is deleted first. An edit therefore replaces the
                // old reminder, and choosing none leaves no alarm behind.
                AlarmService.deleteAlarm(moment.id)
                alarm?.let {
                    it.moment.setTarget(moment)
                    AlarmService.scheduleAlarm(it)
                }
                // Refreshes the overlay window only when it is showing this same moment.
                if (OverlapWindowHelper.getOverlapEventId() == moment.id) {
                    OverlapWindowHelper.updateOverlay(moment, false)
                }
                // With the switch on, the moment is added to every widget and each widget is
                // saved, not only the first.
                if (binding.switchPushToWidget.isChecked) {
                    WidgetRepository.getAllWidgets().forEach {
                        it.moments.add(moment)
                        WidgetRepository.save(it)
                    }
                }
                UmengEventUtils.trackSetAlert(this@AddActivity, alarm)
                // Uploads and a one-time refresh are queued after all local writes, so they see
                // the saved moment.
                UploadScheduler(this).enqueueUploads()
                RefreshWorker.enqueueOneTime(this)
                // The screen closes first, then the detail view opens for the moment that was just
                // saved.
                finish()
                moment.openMomentDetail(this)


            }
            R.id.layout_start_time -> {
                // Hides the keyboard so it does not stay over the picker while the title field has
                // focus.
                KeyboardUtils.hideSoftInput(this)
                startTimePickerDialog.show()
            }
            R.id.rlt_date -> {
                KeyboardUtils.hideSoftInput(this)
                datePickerDialog.show()
            }

            R.id.rlt_auto_delete -> autoDeleteDialog.show()
            R.id.rlt_period -> {
                // A non-repeating moment is offered period_cases and a repeating one
                // period_cases_2. In both lists rows 0 to 2 map to periods -1 to -3, row 3 asks
                // for a day count and row 4 clears the period.
                if (moment.periodType == 0) {
                    val period = resources.getStringArray(R.array.period_cases)
                    AlertDialog.Builder(this)
                        .setTitle(R.string.period2)
                        .setItems(period) { _, id ->
                            when (id) {
                                0 -> moment.periodType = -1
                                1 -> moment.periodType = -2
                                2 -> moment.periodType = -3
                                3 -> {
                                    val cycleTypeView = layoutInflater.inflate(
                                        R.layout.dialog_input_cycle_type, null
                                    )
                                    val et = cycleTypeView.findViewById<EditText>(
                                        R.id.input_cycle_type_txt_day
                                    )
                                    AlertDialog.Builder(this)
                                        .setTitle(R.string.period2)
                                        .setView(cycleTypeView)
                                        .setPositiveButton(android.R.string.ok) { i, j
                                            ->
                                            this.setPeriodFromInput(
                                                et,
                                                i,
                                                j
                                            )
                                        }
                                        .setNegativeButton(android.R.string.cancel, null)
                                        .show()
                                }
                                4 -> moment.periodType = 0
                            }
                            binding.mIconPeriod.resumeAnimatedVector()
                        }.show()
                } else {
                    // Same row mapping as the first list, so the period values match what
                    // bindPeriodText shows for each entry.
                    val period = resources.getStringArray(R.array.period_cases_2)
                    AlertDialog.Builder(this)
                        .setTitle(R.string.period2)
                        .setItems(period) { _, i ->
                            when (i) {
                                0 -> moment.periodType = -1
                                1 -> moment.periodType = -2
                                2 -> moment.periodType = -3
                                3 -> {
                                    val cycleTypeView1 = layoutInflater.inflate(
                                        R.layout.dialog_input_cycle_type, null
                                    )
                                    val et = cycleTypeView1.findViewById<EditText>(
                                        R.id.input_cycle_type_txt_day
                                    )
                                    AlertDialog.Builder(this)
                                        .setTitle(R.string.period2)
                                        .setView(cycleTypeView1)
                                        .setPositiveButton(android.R.string.ok) { i, j
                                            ->
                                            this.setPeriodFromInput(
                                                et,
                                                i,
                                                j
                                            )
                                        }
                                        .setNegativeButton(android.R.string.cancel, null)
                                        .show()
                                }
                                4 -> moment.periodType = 0
                            }
                            binding.mIconPeriod.resumeAnimatedVector()
                        }.show()
                }
            }
            R.id.layout_alert -> {
                binding.iconAlarm.resumeAnimatedVector()
                // When the tip dialog is showing, it opens the alert dialog itself after a button
                // is pressed. Otherwise the alert dialog is opened here directly.
                val tipShown = checkTipAppService {
                    alertSettingsDialog.show()
                }
                if (!tipShown) {
                    alertSettingsDialog.show()
                }
            }
            R.id.mRippleImage -> {
                // The picture dialog opens only after storage permission is granted. The denied
                // callback does nothing.
                StoragePermissionHelper.requestStoragePermission({
                    pickPictureDialog.show()
                }, {}, true)
            }
            R.id.rlt_add_tag -> {
                // Without any labels the user is first asked to create one; saving it then opens
                // the picker.
                if (LabelRepository.countLabels() > 0) {
                    pickLabelDialog.updateLabels(LabelRepository.getAllLabels())
                    pickLabelDialog.show()
                } else {
                    val editLabelDialog = EditLabelDialog(this)
                    editLabelDialog.listener = object : EditLabelDialog.LabelCallback {
                        override fun onLabelSaved(label: Label) {
                            pickLabelDialog.show()
                        }

                    }
                    editLabelDialog.show()

                }
            }
        }
    }

    /**
     * Example: an input of "7" sets periodType 7 and shows "7" followed by the day string. An
     * input of "0" clears the period and shows the none text. Empty input leaves the moment
     * unchanged.
     */
    private fun setPeriodFromInput(et: EditText, i: DialogInterface?, j: Int) {
        val day = et.text.toString()
        if (TextUtils.isEmpty(day)) return
        val periodDay = day.toInt()
        if (periodDay == 0) {
            moment.periodType = 0
            binding.tvPeriod.text = getString(R.string.none)
        } else {
            moment.periodType = periodDay
            binding.tvPeriod.text = periodDay.toString() + getString(R.string.day)
        }
        binding.mIconPeriod.resumeAnimatedVector()
    }

    /**
     * Stores the picked day and whether the picker's lunar switch was on, writing both
     * sourceSolarDate and solarDate. A null date leaves the moment as it was.
     */
    override fun onTimeSelect(date: Date?, v: View?) {
        if (date != null) {
            val solarDate = LocalDate(date.time)
            moment.dateType = if (datePickerDialog.isLunarCalendar) 1 else 0
            moment.sourceSolarDate = solarDate
            moment.solarDate = solarDate
        }
    }

    private class LocalMediaResultListener(private val activity: AddActivity) :
        OnResultCallbackListener<LocalMedia> {
        /**
         * The picker is set to single selection. Each non-null item's cropped path becomes the
         * moment image, so the last one wins if several arrive.
         */
        override fun onResult(result: ArrayList<LocalMedia>) {
            for (media in result) {
                if (media == null) continue
                activity.moment.image = media.cutPath
                activity.binding.mIconImage.resumeAnimatedVector()
            }
        }

        override fun onCancel() {
        }
    }

    /**
     * Holds the destination of the latest crop. It is set fresh inside each crop request, so each
     * crop is written to a new file.
     */
    private var tempImageFile = File("")
    override fun onMomentImagePick() {

        StoragePermissionHelper.requestStoragePermission({
            // Opens the gallery for images only, without a camera entry and for a single item, and
            // routes each pick through uCrop before the result listener runs.
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(ImageEngineFactory.create())
                .setCropEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                    tempImageFile =
                        File(
                            getDir(
                                "pictures",
                                MODE_PRIVATE
                            ),
                            System.currentTimeMillis()
                                .toString() + ".jpg"
                        )
                    val options = MyUtils.createCropOptions()
                    val uCrop = UCrop.of(srcUri, Uri.fromFile(tempImageFile)).withOptions(options)
                    // Birthdays are cropped to a square of at most 500 by 500. Other types use a
                    // 2000 by 1250 frame, a 16:10 ratio.
                    if (moment.type == MomentType.BIRTHDAY) {
                        uCrop.withAspectRatio(1f, 1f).withMaxResultSize(500, 500)
                    } else {
                        uCrop.withAspectRatio(2000f, 1250f).withMaxResultSize(2000, 1250)
                    }
                    uCrop.start(fragment.requireActivity(), fragment, requestCode)

                }
                .forResult(LocalMediaResultListener(this))
        })

    }

    private class PickedLabelsListener(private val activity: AddActivity) :
        PickLabelDialog.SelectionListener {
        /**
         * Shows the picked labels, which also stores them in activity.labels, then reports each
         * one for tracking.
         */
        override fun onSelected(labels: List<Label>) {
            activity.showLabels(labels.toMutableList())
            activity.binding.iconAddTag.resumeAnimatedVector()

            activity.labels.forEach {
                UmengEventUtils.trackUseLabel(activity, it)

            }

        }
    }

    private class ReminderListener(private val activity: AddActivity) :
        ReminderDialog.OnReminderSetListener {
        override fun onReminderSet(duration: Duration, content: String) {
            activity.binding.iconAlarm.resumeAnimatedVector()
            activity.showAlarm(
                Alarm(
                    duration,
                    content
                )
            )
        }
    }

    private class SolarDateListener(private val activity: AddActivity) :
        DateCalculatorDialog.OnDateSelectedListener {
        /**
         * Writes the calculated date as both the current and the source date, along with the
         * calendar type returned by the dialog.
         */
        override fun onDateSelected(solarDate: LocalDate, type: Int) {
            activity.moment.solarDate = solarDate
            activity.moment.sourceSolarDate = solarDate
            activity.moment.dateType = type
        }
    }

    /**
     * Closes the dialog before storing the template URL; the save path keeps such a URL as it is
     * because no local file exists at that path.
     */
    override fun onTemplateImagePick(url: String) {
        pickPictureDialog.dismiss()
        moment.image = url
    }

    /**
     * Passing null clears the pending alarm and shows the last alert_type entry, while a value
     * shows its own content text.
     */
    private fun showAlarm(value: Alarm?) {
        alarm = value
        if (value == null) {
            binding.tvAlert.text = alertTypes.last()
        } else {
            binding.tvAlert.text = value.content
        }
    }

    /**
     * Builds the prefix followed by the names joined with ", ", so Work and Home give the prefix
     * then "Work, Home". An empty list hides the row but still replaces the stored labels.
     */
    private fun showLabels(value: List<Label>) {
        val count = value.size
        if (count > 0) {
            val builder = StringBuilder(getString(R.string.selected_tags))
            for ((i, label) in value.withIndex()) {
                builder.append(label.name)
                if (i != value.size - 1) {
                    builder.append(", ")
                }
            }
            binding.tvSelectedTags.text = builder
            binding.tvSelectedTags.visibility = View.VISIBLE
        } else {
            binding.tvSelectedTags.visibility = View.GONE
        }
        this.labels = value
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(event: MessageEvent) {
    }

    override fun onResume() {
        super.onResume()
        // Hides the push-to-widget row when no widget exists. The row is not shown again on a
        // later resume.
        if (!WidgetRepository.hasAny()) {
            binding.rltPushToWidget.hide()
        }
    }

    private fun openPremium(v: View?) {
        startActivity(PremiumActivity::class.java)
    }

    companion object {

        /**
         * Maps the period to text in period_cases_2: -1, -2 and -3 use entries 0 to 2 and 0 uses
         * entry 4. Any other value is a day count, so 10 becomes "10" followed by the day string.
         */
        @BindingAdapter("momentPeriodText")
        @JvmStatic
        fun bindPeriodText(
            view: TextView,
            period: Int,
        ) {
            val context: Context = view.context
            val momentPeriods =
                context.resources.getStringArray(R.array.period_cases_2)
            when (period) {
                -3 -> view.text = (momentPeriods[2])
                -2 -> view.text = (momentPeriods[1])
                -1 -> view.text = (momentPeriods[0])
                0 -> view.text = (momentPeriods[4])
                else -> view.text = (String.format(
                    "%d%s",
                    period,
                    context.getString(R.string.day)
                ))
            }

        }
        /**
         * An empty image string leaves the view as it is. Otherwise Glide loads the image into the
         * view with a cross-fade.
         */
        @BindingAdapter("loadAddImage")
        @JvmStatic
        fun bindAddImage(
            view: ImageView,
            image: String
        ) {
            if (!TextUtils.isEmpty(image)) {
                GlideHelper.with(view).load(
                    image
                ).transition(DrawableTransitionOptions.withCrossFade()).into(
                    view
                )
            }
        }
    }


}
