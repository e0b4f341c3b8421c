/*
 * Registers the app's notification channels, builds PendingIntents, actions and notifications for
 * moments, and cancels posted ones. Moment images load through Glide into targets that get a
 * NotificationCallback, so results arrive asynchronously. Notification ids and request codes are
 * moment ids cut to Int, giving each moment its own slot and tap intent. markNotificationShown and
 * cancelNotification set and clear the moment's persisted showNotification flag through
 * MomentRepository. On Android 8 and later, createNotificationChannels must run before anything is
 * posted, because posts to an unknown channel are dropped. One lazily built media session backs
 * all media-style notifications.
 */
package com.briverex.itime.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadata
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.Utils
import com.briverex.itime.R
import com.briverex.itime.activity.MainActivity
import com.briverex.itime.activity.MomentActivity
import com.briverex.itime.bean.Moment
import com.briverex.itime.service.AppService
import com.briverex.itime.util.ext.getDateText
import com.briverex.itime.util.target.NotificationTarget
import com.briverex.itime.util.target.ToggleNotificationTarget
import org.joda.time.DateTime
import app.moment.MomentRepository

class NotificationHelper {

    /**
     * Receives a finished Notification. The image loaders return nothing and pass this listener to
     * their Glide targets, because the bitmap is only available after the asynchronous load.
     */
    interface NotificationCallback {
        fun onNotification(notification: Notification)
    }

    companion object {

        /**
         * Reads the auto-notify switch from default shared preferences. If the key was never
         * written, the result is true, so auto notify starts on.
         */
        fun isAutoNotifyEnabled(context: Context): Boolean {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val key = context.getString(R.string.key_auto_notify)
            return preferences.getBoolean(key, true)
        }

        /**
         * Persists the shown state. needUpdate is cleared and showNotification is set before
         * saving; cancelNotification later writes showNotification back to false.
         */
        fun markNotificationShown(moment: Moment) {
            moment.needUpdate = false
            moment.showNotification = true
            MomentRepository.saveMomentDefault(moment)
        }


        /**
         * lazy uses synchronized mode by default, so one session is built, on the first
         * getMediaSession call, even across threads. It uses the application from Utils.getApp(),
         * so no caller Context is held.
         */
        private val mediaSession: Lazy<MediaSessionCompat> = lazy {
            MediaSessionCompat(Utils.getApp(), "iTime")
                .apply {
                    val metadata = MediaMetadata.Builder()
                        .putLong(MediaMetadata.METADATA_KEY_DURATION, -1)
                        .build()
                    setMetadata(MediaMetadataCompat.fromMediaMetadata(metadata))
                    setRepeatMode(PlaybackStateCompat.REPEAT_MODE_NONE)
                }
        }

        /**
         * Once registered, a channel stays bound to its id string. Renaming an id here creates a
         * new channel and leaves the old one, with the user's settings, registered.
         */
        const val refreshChannelId = "CHANNEL_REFRESH"

        const val countdownChannelId = "CHANNEL_COUNTDOWN"

        const val alarmChannelId = "Phiej9me"

        const val timeUsageChannelId = "hoh0Weemisee"

        const val notificationChannelId = "CHANNEL_NOTIFICATION_ID"

        const val realTimeChannelId = "CHANNEL_REAL_TIME_ID"

        const val lockScreenChannelId = "CHANNEL_LOCK_SCREEN_ID"

        const val alertChannelId = "CHANNEL_ALERT_ID"

        const val overlapChannelId = "aeVa5ui5"

        /**
         * Posts with the same group key are bundled. The refresh notification and countdown media
         * notifications share countdownGroup; other media notifications use notificationGroup.
         */
        const val notificationGroup = "com.briverex.itime.notification"

        const val countdownGroup = "com.briverex.itime.notification.countdown"

        fun getMediaSession() = mediaSession.value

        /**
         * Builds a cog action that opens the system settings page for one channel, where the user
         * can turn that channel off. It needs API 26 because channel settings only exist from
         * then.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun createHideAction(
            context: Context,
            channelId: String
        ): NotificationCompat.Action {
            val cogIntent = createChannelSettingsIntent(context, channelId)
            return NotificationCompat.Action(
                R.drawable.ic_cog_outline,
                context.getString(R.string.hide_notification),
                cogIntent
            )
        }

        /**
         * Intents that differ only in extras match the same PendingIntent, so the moment id is
         * used as request code to give each moment its own PendingIntent.
         */
        private fun createIgnoreIntent(momentId: Long, context: Context): PendingIntent? {
            // The service receives the action string and the "id" extra together; both must match
            // what reads them there.
            val intent = Intent(context, AppService::class.java).apply {
                action = "ACTION_IGNORE_COUNTDOWN"
                putExtra("id", momentId)
            }
            // Long.toInt keeps only the low 32 bits of the id, so that Int is the request code.
            return ShareUtils.createForegroundPendingIntent(context, momentId.toInt(), intent)
        }

        fun getNotificationSoundUri(context: Context): Uri {
            return Uri.parse("android.resource://${context.packageName}/${R.raw.notification}")
        }

        /**
         * With the default request code 0, every call matches the same PendingIntent for
         * MainActivity. Callers that need separate intents must pass different codes.
         */
        fun createMainActivityIntent(context: Context, requestCode: Int = 0): PendingIntent {
            return PendingIntent.getActivity(
                context,
                requestCode,
                Intent(context, MainActivity::class.java),
                PendingIntentFlags.defaultFlags()
            )
        }

        /**
         * Returns a framework Notification.Action rather than the compat type, for callers using
         * Notification.Builder. Tapping it fires the per-moment ignore PendingIntent built above.
         */
        fun createIgnoreAction(momentId: Long, context: Context): Notification.Action {
            return Notification.Action
                .Builder(
                    R.drawable.anim_trash_outline,
                    context.getString(R.string.ignore),
                    createIgnoreIntent(momentId, context)
                )
                .build()
        }

        @RequiresApi(Build.VERSION_CODES.O)
        fun createChannelSettingsIntent(context: Context, channelId: String): PendingIntent? {
            val cogIntent = Intent()
            cogIntent.action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
            cogIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            cogIntent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
            // The low 32 bits of the current time serve as request code, so calls made at
            // different milliseconds do not collide. FLAG_CANCEL_CURRENT replaces any matching
            // PendingIntent. FLAG_IMMUTABLE sets the mutability that Android 12 targets require.
            return PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), cogIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        /**
         * Reflects only the app-wide switch, not whether a given channel is blocked.
         */
        fun isNotificationEnabled(context: Context): Boolean {
            val manager = NotificationManagerCompat.from(context)
            return manager.areNotificationsEnabled()
        }

        fun openNotificationSettings(context: Context) {
            val cogIntent = Intent()
            cogIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            cogIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            context.startActivity(cogIntent)
        }

        /**
         * Cancelling works by id alone. Here that is the fixed id 999999 plus each of today's
         * moments by its id cut to Int, which must equal the ids used when posting.
         */
        fun cancelAllNotifications(context: Context) {
            val manager = NotificationManagerCompat.from(context)
            manager.cancel(999999)
            val list = WorkUtils.getTodayMoments()
            list.forEach {
                manager.cancel(it.id.toInt())
            }
        }

        /**
         * Cancels id 99999 and every notified moment missing from today's list. Example:
         * findNotified returns A and B, today has only A, so only B's notification is cancelled.
         * contains relies on Moment.equals.
         */
        fun cancelStaleNotifications(context: Context) {
            val manager = NotificationManagerCompat.from(context)
            manager.cancel(99999)
            val list = WorkUtils.getTodayMoments()
            MomentRepository.findNotified().forEach {
                if (!list.contains(it)) {
                    manager.cancel(it.id.toInt())
                }
            }
        }

        /**
         * The flag is cleared first so the repository no longer counts this moment. If the id is
         * not found, that step is skipped but the notification is still cancelled. Once no moment
         * has notifications, id 99999 is cancelled too.
         */
        fun cancelNotification(context: Context, momentId: Long) {
            val manager = NotificationManagerCompat.from(context)
            MomentRepository.findById(momentId)?.let {
                it.showNotification = false
                MomentRepository.saveMomentDefault(it)
            }
            manager.cancel(momentId.toInt())
            if (!MomentRepository.hasNotifications()) {
                manager.cancel(99999)
            }
        }

        /**
         * Alarm and alert channels use HIGH importance so their posts can pop up and make sound;
         * all others are LOW and silent. Re-creating an existing channel only updates its name and
         * description, so this can run on every start. Importance or vibration changes here do not
         * reach users who already have the channel.
         */
        fun createNotificationChannels(context: Context) {
            val refreshChannel = NotificationChannel(
                refreshChannelId,
                context.getString(R.string.channel_refresh_name),
                NotificationManagerCompat.IMPORTANCE_LOW
            ).apply {
                enableLights(false)
                setShowBadge(false)
                enableVibration(false)
                description = context.getString(R.string.channel_refresh_description)
            }
            val notificationChannel = NotificationChannel(
                notificationChannelId,
                context.getString(R.string.channel_notification_name),
                NotificationManagerCompat.IMPORTANCE_LOW
            ).apply {
                enableLights(false)
                setShowBadge(false)
                enableVibration(false)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                description = context.getString(R.string.channel_notification_description)
            }
            val countdownChannel = NotificationChannel(
                countdownChannelId,
                context.getString(R.string.channel_countdown_name),
                NotificationManagerCompat.IMPORTANCE_LOW
            ).apply {
                enableLights(false)
                setShowBadge(false)
                enableVibration(false)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                description = context.getString(R.string.channel_countdown_description)
            }
            val alarmChannel = NotificationChannel(
                alarmChannelId,
                context.getString(R.string.channel_alarm_name),
                NotificationManagerCompat.IMPORTANCE_HIGH
            ).apply {
                enableLights(true)
                setShowBadge(false)
                enableVibration(true)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                description = ""
            }
            val overlapChannel = NotificationChannel(
                overlapChannelId,
                context.getString(R.string.overlap_window),
                NotificationManagerCompat.IMPORTANCE_LOW
            ).apply {
                enableLights(false)
                setShowBadge(false)
                enableVibration(false)
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                description = context.getString(R.string.temporarily_closed_overlap_window)
            }
            val alertChannel = NotificationChannel(
                alertChannelId,
                context.getString(R.string.channel_alert),
                NotificationManagerCompat.IMPORTANCE_HIGH
            ).apply {
                enableLights(false)
                setShowBadge(false)
                enableVibration(false)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                description = context.getString(R.string.channel_alert_description)
            }
            val realTimeChannel = NotificationChannel(
                realTimeChannelId,
                context.getString(R.string.channel_real_time_widget),
                NotificationManagerCompat.IMPORTANCE_LOW
            ).apply {
                enableLights(false)
                setShowBadge(false)
                enableVibration(false)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                description = ""
            }
            val lockScreenChannel = NotificationChannel(
                lockScreenChannelId,
                context.getString(R.string.lock_screen_service),
                NotificationManagerCompat.IMPORTANCE_LOW
            ).apply {
                enableLights(false)
                setShowBadge(false)
                enableVibration(false)
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                description = ""
            }
            val manager = NotificationManagerCompat.from(context)
            val timeUsageChannel = NotificationChannel(
                timeUsageChannelId,
                context.getString(R.string.time_usage),
                NotificationManagerCompat.IMPORTANCE_LOW
            ).apply {
                enableLights(false)
                setShowBadge(false)
                enableVibration(false)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                description = ""
            }
            manager.createNotificationChannel(refreshChannel)
            manager.createNotificationChannel(countdownChannel)
            manager.createNotificationChannel(notificationChannel)
            manager.createNotificationChannel(realTimeChannel)
            manager.createNotificationChannel(alarmChannel)
            manager.createNotificationChannel(overlapChannel)
            manager.createNotificationChannel(alertChannel)
            manager.createNotificationChannel(lockScreenChannel)
            manager.createNotificationChannel(timeUsageChannel)
        }


        /**
         * Decodes the moment's image as a bitmap scaled to 300 by 300 and hands it to
         * NotificationTarget with the moment and listener. The default picture covers loading and
         * failure, so the target still gets a bitmap when the image is missing.
         */
        fun loadNotificationImage(moment: Moment, listener: NotificationCallback) {
            val application = Utils.getApp()
            // 初始化图片大小
            GlideHelper.with(application)
                .asBitmap()
                .load(moment.momentImage(application))
                .placeholder(R.drawable.default_picture)
                .error(R.drawable.default_picture)
                .dontAnimate()
                .override(300, 300)
                .into(
                    NotificationTarget(
                        moment,
                        listener
                    )
                )
        }

        /**
         * Same load as loadNotificationImage, but into ToggleNotificationTarget, which also gets
         * the expanded flag (false unless passed).
         */
        fun loadCountdownImage(
            moment: Moment,
            expanded: Boolean = false,
            listener: NotificationCallback
        ) {
            val application = Utils.getApp()
            // 初始化图片大小
            GlideHelper.with(application)
                .asBitmap()
                .load(moment.momentImage(application))
                .placeholder(R.drawable.default_picture)
                .error(R.drawable.default_picture)
                .dontAnimate()
                .override(300, 300)
                .into(
                    ToggleNotificationTarget(
                        moment,
                        expanded,
                        listener
                    )
                )
        }

        /**
         * The text shows the current hour and minute at build time, so it must be rebuilt to stay
         * current. setOnlyAlertOnce keeps repeated updates on the same id from alerting again.
         * countdownGroup bundles it with countdown notifications.
         */
        fun buildRefreshNotification(context: Context): Notification {
            return NotificationCompat.Builder(context, refreshChannelId)
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setShowWhen(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOnlyAlertOnce(true)
                .setGroup(countdownGroup)
                .setContentText(
                    String.format(
                        context.getString(R.string.notification_last_refresh_at),
                        DateTime.now().formatHourMinute()
                    )
                )
                .setContentTitle(context.getString(R.string.forground_refresh))
                .build()
        }

        /**
         * Posts on the HIGH-importance alarm channel, so the big picture can pop up. Tapping opens
         * MomentActivity for this moment. The moment id is the request code, so two moments never
         * share one tap intent. Auto-cancel removes the notification after the tap.
         */
        fun buildBigPictureNotification(moment: Moment, bitmap: Bitmap): Notification {
            val application = Utils.getApp()
            val intent = Intent(application, MomentActivity::class.java).apply {
                putExtra("id", moment.id)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            val pendingIntent = PendingIntent.getActivity(
                application,
                moment.id.toInt(),
                intent,
                PendingIntentFlags.defaultFlags()
            )
            // A null or empty note falls back to the date text. For example, note "" shows the
            // anniversary date with month and day.
            val stringBuilder = if (moment.note.isNullOrEmpty()) moment.getDateText(
                anniMode = true,
                showMonthDay = true
            ) else moment.note
            return NotificationCompat.Builder(application, alarmChannelId)
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setContentTitle(moment.name)
                .setContentText(stringBuilder)
                .setContentIntent(pendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                )
                .setOnlyAlertOnce(true)
                .setLargeIcon(bitmap)
                .setShowWhen(false)
                .build()
        }

        /**
         * Builds a media-style notification that stays until cancelled: ongoing, with no
         * auto-cancel. Its title is the countdown text with the moment's name, and it is tied to
         * the shared media session.
         */
        fun buildMediaNotification(moment: Moment, bitmap: Bitmap, countdown: Boolean = false): Notification {
            val application = Utils.getApp()
            val stringBuilder = CountdownBuilder(application)
                .setMoment(moment)
                .setShowName(true)
                .setNormalize(true)
                .build()
            val intent = Intent(application, MomentActivity::class.java).apply {
                putExtra("id", moment.id)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            val pendingIntent = PendingIntent.getActivity(
                application,
                moment.id.toInt(),
                intent,
                PendingIntentFlags.defaultFlags()
            )
            // The extras carry the moment id and the summary text, so code that reads back the
            // posted notification can identify the moment.
            val extras = Bundle().apply {
                putLong("id", moment.id)
                putString("summary", stringBuilder.toString())
            }
            val channelId: String
            val groupString: String
            // countdown = true posts on CHANNEL_COUNTDOWN in countdownGroup; false posts on
            // CHANNEL_NOTIFICATION_ID in notificationGroup.
            if (countdown) {
                channelId = countdownChannelId
                groupString = countdownGroup
            } else {
                channelId = notificationChannelId
                groupString = notificationGroup
            }
            return NotificationCompat.Builder(application, channelId)
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setContentTitle(stringBuilder)
                .setContentText(
                    if (moment.note.isNullOrEmpty()) moment.getDateText(
                        anniMode = true,
                        showMonthDay = true
                    ) else moment.note
                )
                .setContentIntent(pendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setGroup(groupString)
                .setAutoCancel(false)
                .setStyle(
                    androidx.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView()
                        .setShowCancelButton(false)
                        .setMediaSession(getMediaSession().sessionToken)
                )
                .setOnlyAlertOnce(true)
                .setLargeIcon(bitmap)
                .setGroupSummary(false)
                .setOngoing(true)
                .setShowWhen(false)
                .setExtras(extras)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build()
        }
    }

}
