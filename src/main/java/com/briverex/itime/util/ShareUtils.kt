/*
 * Gathers stateless Android helpers in one object: opening the store listing, help page and main
 * screen, starting the app's foreground service, registering receivers and entering foreground
 * mode with version checks, building image and video picker intents, opening a share board, and
 * deciding from build values, the analytics channel and a stored timestamp whether a timed prompt
 * is still inside its window. Apart from the private share-target array and the constants at the
 * end, nothing is kept between calls. The picker helpers rely on the caller's result handler
 * matching the request code they pass. startAppService relies on the started service calling
 * startForegroundCompat soon after it starts.
 */
package com.briverex.itime.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.ToastUtils
import com.umeng.analytics.AnalyticsConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.briverex.itime.R
import com.briverex.itime.activity.MainActivity
import com.briverex.itime.service.AppService
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.Locale
import org.joda.time.DateTime

/**
 * Both aliases name the same object, so calls through MyUtils, PendingIntentUtil or ShareUtils all
 * reach the same members.
 */
typealias MyUtils = ShareUtils

typealias PendingIntentUtil = ShareUtils

object ShareUtils {

    fun openAppStoreListing(context: Context) {
        val appPackageName = context.applicationContext.packageName
        val uri = Uri.parse(String.format("market://details?id=%s", appPackageName))
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)

        // Asks the package manager whether any activity handles the market URI, so a device with
        // no store app shows a toast instead of failing.
        val queryIntentActivities = context.packageManager.queryIntentActivities(goToMarket, 0)
        if (queryIntentActivities.size > 0) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                uri
            )
            // NEW_TASK lets the launch work when the context is not an activity, such as a service
            // or the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            ToastUtils.showShort(context.getString(R.string.err_cant_open_app_store))
        }
    }

    fun <T : Service> stopService(context: Context, clazz: Class<T>) {
        context.stopService(Intent(context, clazz))
    }

    fun noOp() {

    }

    fun createCropOptions(): UCrop.Options {
        val options = UCrop.Options()
        options.setToolbarColor(Color.WHITE)
        options.setStatusBarColor(Color.WHITE)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        // Quality runs from 0 to 100 and only affects the JPEG output chosen on the line before;
        // 50 trades image detail for a smaller file.
        options.setCompressionQuality(50)
        return options
    }

    fun openMainActivity(context: Context) {
        val intent =
            Intent(
                context,
                MainActivity::class.java
            )
        // CLEAR_TASK together with NEW_TASK removes the activities already in the target task, so
        // MainActivity becomes its only activity, as after a fresh launch.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    @SuppressLint("WrongConstant")
    fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        // On API 34 and later an export flag is passed explicitly. Older versions use the
        // two-argument overload, which takes no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    fun createForegroundPendingIntent(
        context: Context,
        requestId: Int,
        intent: Intent,
        flags: Int = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    ): PendingIntent =
        PendingIntent.getForegroundService(context, requestId, intent, flags)

    fun showForegroundNotification(service: Service, notificationId: Int, notification: Notification) =
        startForegroundCompat(service, notificationId, notification)

    fun startForegroundCompat(
        service: Service,
        notificationId: Int,
        notification: Notification,
        serviceType: Int? = null
    ) {
        // From API 34 a foreground service type is passed. A null serviceType falls back to the
        // special-use type, so callers that pass no type need that type declared for the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            service.startForeground(
                notificationId,
                notification,
                serviceType ?: ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            )
        } else {
            service.startForeground(notificationId, notification)
        }
    }

    fun isHuaweiPromptDue(context: Context): Boolean {
        // Only the analytics channel value is checked here, not the device manufacturer, so the
        // same build gives the same answer on every device.
        if ("HUA_WEI" == AnalyticsConfig.getChannel(context)) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val now = DateTime.now()
            // With no stored value the default is the current time, so the window starts now and
            // the method returns true. Example: a stored time of 10:00 gives true at 10:15 and
            // false at 10:25, because 10:20 is no longer after the current time.
            val debut = sharedPreferences.getLong("xih3Sha1Caea", now.millis)
            val key = DateTime(debut)
            return key.plusMinutes(UM_KEY_PROMPT_THREHOLD).isAfter(now)
        }
        return false
    }

    fun isVivoPromptDue(context: Context): Boolean {
        // Same window logic and stored key as isHuaweiPromptDue, but gated on the manufacturer
        // check and using the 30-minute constant.
        if (isVivoDevice()) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val now = DateTime.now()
            val debut = sharedPreferences.getLong("xih3Sha1Caea", now.millis)
            val key = DateTime(debut)
            return key.plusMinutes(UM_KEY_PROMPT_VIVO).isAfter(now)
        }
        return false
    }

    fun isHarmonyOs(): Boolean = false

    fun isHuaweiDevice(): Boolean {
        if (isHarmonyOs()) return false
        val manufacturer = Build.MANUFACTURER
        val brand = Build.BRAND
        // Either the manufacturer or the brand matching is enough. The match is a case-insensitive
        // substring test, so any value containing the word counts.
        return manufacturer.lowercase(Locale.getDefault()).contains("huawei", true) ||
                brand.lowercase(Locale.getDefault()).contains("huawei", true)
    }

    fun isOppoDevice(): Boolean {
        val manufacturer = Build.MANUFACTURER
        // Needs a whole-string match, ignoring case, unlike the substring test in isVivoDevice and
        // isXiaomiDevice.
        return manufacturer.equals("oppo", true)
    }

    fun isVivoDevice(): Boolean {
        val manufacturer = Build.MANUFACTURER
        return manufacturer.contains("vivo", true)
    }

    fun isSamsungDevice(): Boolean {
        val manufacturer = Build.MANUFACTURER
        return manufacturer.equals("samsung", true)
    }

    fun isXiaomiDevice(): Boolean {
        val manufacturer = Build.MANUFACTURER
        return manufacturer.contains("xiaomi", true)
    }

    fun openHelpPage(context: Context) {
        // No activity-not-found handling here, unlike the picker helpers, so a device with no
        // handler for the help URL throws from startActivity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.url_help))))
    }

    fun startAppService(context: Context, action: String = "") {
        val svc = Intent(context, AppService::class.java)
        svc.action = action
        // On API 26 and later this starts the service as a foreground service, which must then
        // call startForeground, for example through startForegroundCompat, within the platform's
        // time limit.
        ContextCompat.startForegroundService(context, svc)
    }

    fun isChineseLocale(context: Context): Boolean {
        val language = context.resources.configuration.locale.language
        // Matches any locale whose language code begins with zh, for every region and script.
        return language.startsWith("zh")
    }

    fun shareFile(activity: Activity, file: File, listener: UMShareListener? = null) {
        val shareBoardConfig = ShareBoardConfig()
        shareBoardConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER)
        shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR)
        // Each share method builds the same centred board, with circular item backgrounds and a
        // visible cancel button, before opening its own ShareAction.
        shareBoardConfig.setCancelButtonVisibility(true)
        ShareAction(activity)
            .setDisplayList(*shareMediaList)
            .withFile(file)
            .withText("iTime")
            .withSubject("Data")
            .setCallback(listener)
            .open(shareBoardConfig)
    }

    fun shareText(activity: Activity, text: String, listener: UMShareListener? = null) {
        val shareBoardConfig = ShareBoardConfig()
        shareBoardConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER)
        shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR)
        shareBoardConfig.setCancelButtonVisibility(true)
        ShareAction(activity)
            .setDisplayList(*shareMediaList)
            .withText(text)
            .withSubject("iTime")
            .setCallback(listener)
            .open(shareBoardConfig)
    }

    fun shareApp(activity: Activity) = shareAppPicture(activity)

    fun shareAppPicture(activity: Activity, listener: UMShareListener? = null) {
        // The bundled bitmap is decoded again on every call and is not cached.
        val umImage = UMImage(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.share_pic))
        val shareBoardConfig = ShareBoardConfig()
        shareBoardConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER)
        shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR)
        shareBoardConfig.setCancelButtonVisibility(true)
        ShareAction(activity)
            .setDisplayList(*shareMediaList)
            .withMedia(umImage)
            .withText("iTime")
            .withSubject("")
            .setCallback(listener)
            .open(shareBoardConfig)
        // Runs right after the board is opened and outside the listener, so it is recorded even
        // when the user cancels the share.
        UmengEventUtils.trackShareApp(activity)
    }

    fun shareContent(content: String, screenshot: Bitmap?, activity: Activity, listener: UMShareListener? = null) {
        val shareBoardConfig = ShareBoardConfig()
        shareBoardConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER)
        shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR)
        shareBoardConfig.setCancelButtonVisibility(true)
        val placeHolderImg = UMImage(activity, activity.getString(R.string.url_screenshot))
        // A non-null screenshot is shared as a bitmap. Otherwise the image comes from the URL held
        // in the url_screenshot string resource.
        val screenshotImg = if (screenshot != null) UMImage(activity, screenshot) else placeHolderImg
        ShareAction(activity)
            .setDisplayList(*shareMediaList)
            .withMedia(screenshotImg)
            .withSubject(activity.getString(R.string.app_name))
            .withText(content)
            .setCallback(listener)
            .open(shareBoardConfig)
    }

    /**
     * Object properties are set up when the object is first initialised, before any method runs,
     * so the methods above can use this array even though it is declared after them.
     */
    private val shareMediaList = arrayOf(
        SHARE_MEDIA.WEIXIN,
        SHARE_MEDIA.WEIXIN_CIRCLE,
        SHARE_MEDIA.QQ,
        SHARE_MEDIA.QZONE,
        SHARE_MEDIA.EMAIL,
        SHARE_MEDIA.SMS,
    )

    fun pickImage(activity: Activity) {
        startImagePicker(activity, REQUEST_CODE_PICK_IMAGE)
    }

    fun startImagePicker(activity: Activity, requestCode: Int) {
        try {
            val intentChooser = createImagePickerIntent(activity)
            // The result comes back to the activity's onActivityResult under requestCode.
            // REQUEST_CODE_PICK_IMAGE is used when pickImage is the caller.
            activity.startActivityForResult(intentChooser, requestCode)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.file_picker_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    fun pickImageFromFragment(fragment: Fragment) {
        startFragmentImagePicker(fragment, REQUEST_CODE_PICK_IMAGE)
    }

    fun startFragmentImagePicker(fragment: Fragment, requestCode: Int) {
        try {
            // Builds the same chooser as createImagePickerIntent inline, but takes its title from
            // the fragment and sends the result to the fragment instead of its activity.
            val gotoGallery = Intent(Intent.ACTION_GET_CONTENT)
            gotoGallery.type = "image/*"
            gotoGallery.putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf(
                    "image/jpeg",
                    "image/png",
                    "image/jpg"
                )
            )

            val pickImage = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            pickImage.type = "image/*"
            pickImage.putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf(
                    "image/jpeg",
                    "image/png",
                    "image/jpg"
                )
            )

            val chooserIntent =
                Intent.createChooser(gotoGallery, fragment.getString(R.string.select_image))
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(pickImage))
            fragment.startActivityForResult(chooserIntent, requestCode)
        } catch (ex: ActivityNotFoundException) {
            // fragment.context is null once the fragment is detached.
            Toast.makeText(fragment.context, R.string.file_picker_not_found, Toast.LENGTH_SHORT)
                .show()
        }
    }

    fun createImagePickerIntent(context: Context): Intent {
        val gotoGallery = Intent(Intent.ACTION_GET_CONTENT)
        gotoGallery.type = "image/*"
        gotoGallery.putExtra(
            Intent.EXTRA_MIME_TYPES,
            arrayOf(
                "image/jpeg",
                "image/png",
                "image/jpg"
            )
        )

        val pickImage = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickImage.type = "image/*"
        pickImage.putExtra(
            Intent.EXTRA_MIME_TYPES,
            arrayOf(
                "image/jpeg",
                "image/png",
                "image/jpg"
            )
        )

        val chooserIntent = Intent.createChooser(gotoGallery, context.getString(R.string.select_image))
        // EXTRA_INITIAL_INTENTS puts the gallery pick intent at the top of the chooser, so
        // document pickers and gallery apps are offered in the same list.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(pickImage))
        return chooserIntent
    }

    fun createVideoPickIntent(): Intent {
        // Returned without a chooser or try block, so whoever starts it has to handle the case
        // where no app can pick a video.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        intent.type = "video/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("video/mp4"))
        return intent
    }

    /**
     * Length in minutes of the window checked by isHuaweiPromptDue, measured from the stored
     * timestamp.
     */
    private const val UM_KEY_PROMPT_THREHOLD = 20
    /**
     * Window length in minutes for isVivoPromptDue.
     */
    private const val UM_KEY_PROMPT_VIVO = 30
    /**
     * Request code shared by pickImage and pickImageFromFragment. Result handlers compare against
     * this value to find the picked image.
     */
    private const val REQUEST_CODE_PICK_IMAGE = 802
}
