/*
 * Reports user actions as analytics events through the Umeng MobclickAgent API. Most methods take
 * a Context and a domain object (moment, label, media, widget, focus session, premium plan or
 * user). They copy the fields of interest into a new HashMap of strings and pass it, with a fixed
 * event id, to MobclickAgent.onEvent; a few send the bare event id with no parameters. The object
 * holds only constant event ids and action names, so the methods share no mutable state and need
 * no call order. Two methods take no Context and use the current top activity instead, and
 * isDouYinChannel reads the analytics channel without sending anything.
 */
package com.briverex.itime.util

import android.content.Context
import android.os.Build
import com.umeng.analytics.AnalyticsConfig
import com.umeng.analytics.MobclickAgent
import com.briverex.itime.api.result.Media
import com.briverex.itime.api.result.PremiumPlan
import com.briverex.itime.api.result.User
import com.briverex.itime.api.result.enums.MediaType
import com.briverex.itime.bean.Alarm
import com.briverex.itime.bean.Label
import com.briverex.itime.bean.Moment
import com.briverex.itime.bean.Widget
import com.briverex.itime.ui.focus.ClockWork
import com.briverex.itime.ui.focus.PomoSettings
import com.briverex.itime.util.ext.formatDateOrLunar
import com.briverex.itime.util.ext.getCurrentMoment
import com.briverex.itime.util.ext.getDateText
import com.briverex.itime.util.ext.toMap
import com.briverex.itime.widget.base.BaseWidgetHolder
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

object UmengEventUtils {

    /**
     * Event ids passed as the second argument of MobclickAgent.onEvent; several methods further
     * down pass inline string literals instead of one of these constants.
     */
    private const val CLONE_EVENT_EVENT = "CLONE_EVENT"
    private const val DELETE_EVENT_EVENT = "DELETE_EVENT"
    private const val EDIT_MOMENT_EVENT = "EDIT_MOMENT"
    private const val ADD_MOMENT_EVENT = "ADD_MOMENT"
    private const val CHANGE_COUNTDOWN_FORMAT_TYPE_EVENT = "CHANGE_COUNTDOWN_FORMAT_TYPE"

    private const val USE_LABEL_EVENT = "USE_LABEL"
    private const val DELETE_LABEL_EVENT = "DELETE_LABEL"
    private const val EDIT_LABEL_EVENT = "EDIT_LABEL"
    private const val ADD_LABEL_EVENT = "ADD_LABEL"

    private const val ADD_MEDIA_EVENT = "ADD_MEDIA"
    private const val USE_MEDIA_EVENT = "USE_MEDIA"

    private const val EDIT_WIDGET_EVENT = "EDIT_WIDGET"
    private const val USE_WIDGET_EVENT = "USE_WIDGET"

    private const val USE_FOCUS_EVENT = "USE_FOCUS"

    private const val USE_MAIN_TIME_PROGRESS_EVENT = "USE_MAIN_TIME_PROGRESS"

    private const val PAID_EVENT = "PAID"
    private const val START_PAYMENT_EVENT = "START_PAYMENT"

    private const val SET_ALERT_EVENT = "SET_ALERT"

    private const val STICK_TOP_EVENT = "STICK_TOP"

    private const val SHARE_EVENT = "SHARE"

    private const val CHANGE_SORT_TYPE_EVENT = "CHANGE_SORT_TYPE"

    private const val DETAIL_SETTINGS_EVENT = "DETAIL_SETTINGS"

    private const val FOLD_NOTIFICATION_EVENT = "FOLD_NOTIFICATION"

    private const val ID_SUPPLIER_NOT_SUPPORT_EVENT = "ID_SUPPLIER_NOT_SUPPORT"

    /**
     * Unlike the event ids this is a plain val, not const; code outside the object reads it
     * through getActionAdd.
     */
    private val ACTION_ADD = "ADD"

    private val ACTION_REMOVE = "REMOVE"

    private const val EDIT_POMO_SETTINGS_EVENT = "EDIT_POMO_SETTINGS"

    private const val DATE_CALCULATOR_SHOW_EVENT = "DATE_CALCULATOR_SHOW"

    private const val DATE_CALCULATOR_PICK_EVENT = "DATE_CALCULATOR_PICK"

    private const val GO_APP_STORE_EVENT = "GO_APP_STORE"

    private const val WX_NOT_INSTALLED_EVENT = "WX_NOT_INSTALLED"

    private const val DELETE_ACCOUNT_EVENT = "DELETE_ACCOUNT"

    private const val MOMENT_EXCHANGE_EVENT = "MOMENT_EXCHANGE"

    private const val NO_AD_EVENT = "NO_AD"

    /**
     * Sends only the moment name, so clones of differently configured moments that share a name
     * look the same in the report.
     */
    fun trackCloneEvent(context: Context, moment: Moment) {
        MobclickAgent.onEvent(context, CLONE_EVENT_EVENT, hashMapOf<String, String>().apply {
            put("name", moment.name)
        })
    }

    /**
     * The fullest moment snapshot among the moment events: it adds the formatted target date and
     * the acting user's id. userId becomes an empty string when the user or its id is null, so the
     * map never holds a null value.
     */
    fun trackDeleteEvent(context: Context, moment: Moment, user: User?) {
        MobclickAgent.onEvent(context, DELETE_EVENT_EVENT, hashMapOf<String, String>().apply {
            put("name", moment.name)
            put("note", moment.note)
            put("expiryAction", moment.expiryAction.toString())
            put("dateType", moment.dateType.toString())
            put("type", moment.type.name)
            put("targetDate", moment.getDateText())
            put("userId", user?.id?.toString() ?: "")
        })
    }

    /**
     * Same fields as trackAddMoment except targetDate, so an edit report does not show the date
     * the moment now points to.
     */
    fun trackEditMoment(context: Context, moment: Moment) {
        MobclickAgent.onEvent(context, EDIT_MOMENT_EVENT, hashMapOf<String, String>().apply {
            put("name", moment.name)
            put("note", moment.note)
            put("expiryAction", moment.expiryAction.toString())
            put("dateType", moment.dateType.toString())
            put("type", moment.type.name)
        })
    }

    fun trackAddMoment(context: Context, moment: Moment) {
        MobclickAgent.onEvent(context, ADD_MOMENT_EVENT, hashMapOf<String, String>().apply {
            put("name", moment.name)
            put("note", moment.note)
            put("expiryAction", moment.expiryAction.toString())
            put("dateType", moment.dateType.toString())
            put("type", moment.type.name)
            put("targetDate", moment.getDateText())
        })
    }

    fun trackEnabledNotification(context: Context, moment: Moment) {
        // The parameter map comes from the toMap extension rather than being built here, so the
        // keys sent depend on that extension.
        MobclickAgent.onEvent(context, "ENABLED_NOTIFICATION", moment.toMap())
    }

    // Only builds the params; no event is sent.
    fun trackDateType(context: Context, dateType: Int) {
        hashMapOf<String, String>().apply {
            put("type", dateType.toString())
        }
    }

    /**
     * Pairs the moment name with its countdownFormat rendered as text.
     */
    fun trackChangeCountdownFormat(context: Context, moment: Moment) {
        MobclickAgent.onEvent(context,
                CHANGE_COUNTDOWN_FORMAT_TYPE_EVENT,
                hashMapOf<String, String>().apply {
                    put("name", moment.name)
                    put("formatType", moment.countdownFormat.toString())
                })
    }

    /**
     * Like trackAddMoment but without the note.
     */
    fun trackArchiveMoment(context: Context, moment: Moment) {
        MobclickAgent.onEvent(context, "ARCHIVE_MOMENT", hashMapOf<String, String>().apply {
            put("name", moment.name)
            put("dateType", moment.dateType.toString())
            put("type", moment.type.name)
            put("targetDate", moment.getDateText())
        })
    }

    /**
     * message defaults to an empty string, so callers without error details still send a message
     * key.
     */
    fun trackLoadAdFailed(context: Context, message: String = "") {
        MobclickAgent.onEvent(context, "LOAD_AD_FAILED", hashMapOf<String, String>().apply {
            put(
                "message", message
            )
        })
    }

    fun trackUseLabel(context: Context, label: Label) {
        MobclickAgent.onEvent(context, USE_LABEL_EVENT, hashMapOf<String, String>().apply {
            put("name", label.name)
        })
    }

    fun trackDeleteLabel(context: Context, label: Label) {
        MobclickAgent.onEvent(context, DELETE_LABEL_EVENT, hashMapOf<String, String>().apply {
            put("name", label.name)
        })
    }

    /**
     * Both names travel in one event so a rename can be read as an old and new pair; nothing
     * checks that they differ.
     */
    fun trackEditLabel(context: Context, oldName: String, newName: String) {
        MobclickAgent.onEvent(context, EDIT_LABEL_EVENT, hashMapOf<String, String>().apply {
            put("newName", newName)
            put("oldName", oldName)
        })
    }

    fun trackAddLabel(context: Context, name: String) {
        MobclickAgent.onEvent(context, ADD_LABEL_EVENT, hashMapOf<String, String>().apply {
            put("name", name)
        })
    }

    fun trackAddMedia(context: Context, mediaType: MediaType, user: User?) {
        MobclickAgent.onEvent(context, ADD_MEDIA_EVENT, hashMapOf<String, String>().apply {
            put("type", mediaType.name)
            put("userId", user?.id?.toString() ?: "")
        })
    }

    /**
     * A null title falls back to an empty string, while url is sent as it is.
     */
    fun trackUseMedia(context: Context, media: Media, user: User?) {
        MobclickAgent.onEvent(context, USE_MEDIA_EVENT, hashMapOf<String, String>().apply {
            put("url", media.url)
            put("title", media.title ?: "")
            put("type", media.type.name)
            put("userId", user?.id?.toString() ?: "")
        })
    }

    /**
     * Combines the stored widget settings with the title from the holder's live config. The moment
     * name comes from getCurrentMoment, so the report names whichever moment that extension
     * returns at call time.
     */
    fun trackEditWidget(context: Context, widget: Widget, baseWidgetHolder: BaseWidgetHolder) {
        MobclickAgent.onEvent(context, EDIT_WIDGET_EVENT, hashMapOf<String, String>().apply {
            put("type", widget.type.name)
            put("layoutStyle", widget.layoutStyle.toString())
            put("momentName", widget.getCurrentMoment().name)
            put("widgetTitle", baseWidgetHolder.getConfig().title)
            put("bgRadius", widget.bgCornerRadius.toString())
            put("blurRadius", widget.blurRadius.toString())
            // Masking to the low 32 bits keeps the colour at eight hex digits. An Int of -1 widens
            // to a Long of -1, the mask turns it into 0xFFFFFFFF, and the text becomes #FFFFFFFF.
            // Without the mask the negative Long would format as sixteen F digits.
            put("textColor", String.format("#%08X", 0xFFFFFFFF and widget.textColor.toLong()))
            put("bgAdditionalHeight", widget.bgAdditionalHeight.toString())
        })
    }

    fun trackUseFocus(context: Context, clockWork: ClockWork) {
        MobclickAgent.onEvent(context, USE_FOCUS_EVENT, hashMapOf<String, String>().apply {
            put("workType", clockWork.workType.toString())
            put("startAt", clockWork.startAt.toString())
            put("status", clockWork.status.toString())
            put("finishAt", clockWork.finishTime.toString())
            // When totalDuration is null, the ?. operator yields null and toString() sends the
            // text null. standardMinutes drops the remaining seconds, so a session of 25 minutes
            // 59 seconds reports 25.
            put("totalDuration", clockWork.totalDuration?.standardMinutes.toString())
        })
    }

    fun trackUseMainTimeProgress(status: Boolean) {
        // This takes no Context parameter. The Context comes from ActivityUtils.getTopActivity() instead.
        MobclickAgent.onEvent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), USE_MAIN_TIME_PROGRESS_EVENT, hashMapOf<String, String>().apply {
            put("stats", status.toString())
        })
    }

    /**
     * The caller picks the key, so each call reports one setting under its own name, for example
     * key k with value v sends the single pair k=v.
     */
    fun trackDetailSettings(context: Context, key: String, value: String) {
        MobclickAgent.onEvent(context, DETAIL_SETTINGS_EVENT, hashMapOf<String, String>().apply {
            put(key, value)
        })
    }

    /**
     * Mixes the device's build fields with the user's id and sign-up date in one event.
     */
    fun trackPaid(context: Context, user: User) {
        MobclickAgent.onEvent(context, PAID_EVENT, hashMapOf<String, String>().apply {
            // The brand is upper-cased with the device's default locale, so brands reported in
            // different letter cases merge into one value.
            put("brand", Build.BRAND.uppercase(Locale.getDefault()))
            put("device", Build.DEVICE)
            put("model", Build.MODEL)
            put("display", Build.DISPLAY)
            put("product", Build.PRODUCT)
            put("sdk", Build.VERSION.SDK_INT.toString())
            put("release", Build.VERSION.RELEASE)
            put("userId", user.id.toString())
            put("userCreateAt", user.createAt.toString("yyyy-MM-dd"))
            val stopTime: DateTime = DateTime.now()
            // daysBetween counts whole days from account creation to now and drops any partial
            // day: an account created 10 days and 5 hours ago gives 10.
            put("days", org.joda.time.Days.daysBetween(user.createAt, stopTime).days.toString())
        })
    }

    fun trackMomentExchange(context: Context, type: String) {
        MobclickAgent.onEvent(context, MOMENT_EXCHANGE_EVENT, hashMapOf<String, String>().apply {
            put("type", type)
        })
    }

    fun trackFoldNotification(context: Context, fold: Boolean) {
        MobclickAgent.onEvent(context,
                FOLD_NOTIFICATION_EVENT,
                hashMapOf<String, String>().apply {
                    put("fold", fold.toString())
                })
    }

    fun trackWxNotInstalled(context: Context) {
        MobclickAgent.onEvent(context, WX_NOT_INSTALLED_EVENT)
    }

    /**
     * createAt is sent with its default toString, not the yyyy-MM-dd pattern used by the payment
     * events, and a null phone becomes an empty string.
     */
    fun trackDeleteAccount(context: Context, user: User) {
        MobclickAgent.onEvent(context, DELETE_ACCOUNT_EVENT, hashMapOf<String, String>().apply {
            put("nick", user.nick.toString())
            put("createAt", user.createAt?.toString() ?: "")
            put("id", user.id.toString())
            put("phone", user.phone ?: "")
        })
    }

    fun trackClickOutLinkAd() {
        // Uses the top activity as the Context, as trackUseMainTimeProgress does, so code that
        // holds no Context can call it.
        MobclickAgent.onEvent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), "CLICK_OUT_LINK_AD")
    }

    // The params are built, but the event is sent without them.
    fun trackDateCalculatorPick(context: Context, dateType: Int, solarDate: LocalDate) {
        hashMapOf<String, String>().apply {
            put("dateType", dateType.toString())
            put("solarDate", solarDate.formatDateOrLunar())
        }
        MobclickAgent.onEvent(context, DATE_CALCULATOR_PICK_EVENT)
    }

    /**
     * Every share method sends SHARE_EVENT; the type value (APP here, MOMENT_IMAGE or MOMENT_WEB
     * in the moment variants) tells them apart.
     */
    fun trackShareApp(context: Context) {
        MobclickAgent.onEvent(context, SHARE_EVENT, hashMapOf<String, String>().apply {
            put("type", "APP")
        })
    }

    /**
     * Only sets the type; appendMomentParams adds the moment fields and sends the event.
     */
    fun trackShareMoment(context: Context, moment: Moment) {
        appendMomentParams(context, hashMapOf<String, String>().apply {
            put("type", "MOMENT_IMAGE")
        }, moment)
    }

    /**
     * Carries the shared page's url and webPageType alongside the moment fields that
     * appendMomentParams adds.
     */
    fun trackShareMomentWebPage(context: Context, url: String, webPageType: String, moment: Moment) {
        appendMomentParams(context, hashMapOf<String, String>().apply {
            put("type", "MOMENT_WEB")
            put("webPageType", webPageType)
            put("url", url)
        }, moment)
    }

    fun trackStickTop(context: Context) {
        MobclickAgent.onEvent(context, STICK_TOP_EVENT)
    }

    fun trackSetAlert(context: Context, alarm: Alarm?) {
        MobclickAgent.onEvent(context, SET_ALERT_EVENT, hashMapOf<String, String>().apply {
            // A null alarm is reported with the fixed fallback text in place of content, so
            // clearing the alert still produces a content value.
            put("content", alarm?.content ?: "不提醒")
        })
    }

    /**
     * When no message is given, the message parameter repeats the event id NO_AD.
     */
    fun trackNoAd(context: Context, message: String = NO_AD_EVENT) {
        MobclickAgent.onEvent(context, NO_AD_EVENT, hashMapOf<String, String>().apply {
            put("message", message)
        })
    }

    /**
     * Shares its field set with trackStartPayment and trackUnifiedPaymentOrder. The user fields
     * become empty strings when the user is null, and userCreateAt uses the yyyy-MM-dd pattern.
     */
    fun trackClickPayment(context: Context, plan: PremiumPlan, user: User?) {
        MobclickAgent.onEvent(context, "CLICK_PAYMENT", hashMapOf<String, String>().apply {
            put("price", plan.price)
            put("fee", plan.fee.toString())
            put("planId", plan.id.toString())
            put("duration", plan.duration)
            put("userId", user?.id?.toString() ?: "")
            put("userCreateAt", user?.createAt?.toString("yyyy-MM-dd") ?: "")
            put("originalPrice", plan.originalPrice.toString())
        })
    }

    fun trackSavePicture(context: Context, url: String) {
        MobclickAgent.onEvent(context, "SAVE_PICTURE", hashMapOf<String, String>().apply {
            put("url", url)
        })
    }

    fun trackSearch(context: Context, keyword: String) {
        MobclickAgent.onEvent(context, "SEARCH", hashMapOf<String, String>().apply {
            put("keyword", keyword)
        })
    }

    /**
     * Sends START_PAYMENT with the same plan and user fields as trackClickPayment.
     */
    fun trackStartPayment(context: Context, plan: PremiumPlan, user: User?) {
        MobclickAgent.onEvent(context, START_PAYMENT_EVENT, hashMapOf<String, String>().apply {
            put("price", plan.price)
            put("fee", plan.fee.toString())
            put("planId", plan.id.toString())
            put("duration", plan.duration ?: "")
            put("userId", user?.id?.toString() ?: "")
            put("userCreateAt", user?.createAt?.toString("yyyy-MM-dd") ?: "")
            put("originalPrice", plan.originalPrice.toString())
        })

        val params = JSONObject()
        try {
            params.putOpt("content_type", plan.durationType ?: "")
            //商品的名称
            params.putOpt("content_name", plan.content ?: "")
            //商品的ID
            params.putOpt("content_id", plan.id.toString())
            //购物金额
            params.putOpt("value", plan.fee.toString())
            //是否成功
            params.putOpt("is_success", true)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Its fields are identical to trackClickPayment's; only the event id differs, so each payment
     * stage is counted under its own id.
     */
    fun trackUnifiedPaymentOrder(context: Context, plan: PremiumPlan, user: User?) {
        MobclickAgent.onEvent(context, "UNIFIED_PAYMENT_ORDER", hashMapOf<String, String>().apply {
            put("price", plan.price)
            put("fee", plan.fee.toString())
            put("planId", plan.id.toString())
            put("duration", plan.duration)
            put("userId", user?.id?.toString() ?: "")
            put("userCreateAt", user?.createAt?.toString("yyyy-MM-dd") ?: "")
            put("originalPrice", plan.originalPrice.toString())
        })
    }

    fun trackUseIcs(context: Context, action: String) {
        MobclickAgent.onEvent(context, "USE_ICS", hashMapOf<String, String>().apply {
            put("action", action)
        })
    }

    /**
     * status is sent as the text true or false; targetTime holds the same formatted date that
     * other events send as targetDate.
     */
    fun trackUseCalendar(context: Context, moment: Moment, status: Boolean) {
        MobclickAgent.onEvent(context, "USE_CALENDAR", hashMapOf<String, String>().apply {
            put("name", moment.name)
            put("note", moment.note)
            put("status", status.toString())
            put("targetTime", moment.getDateText())
        })
    }

    /**
     * The fixed keys TYPE and ACTION are written first and then each entry of params is copied in,
     * so a caller entry keyed TYPE or ACTION replaces them. action defaults to lower-case add,
     * which differs from ACTION_ADD.
     */
    fun trackUseWidget(context: Context, type: String, action: String = "add", params: HashMap<String, String>? = null) {
        MobclickAgent.onEvent(context, USE_WIDGET_EVENT, hashMapOf<String, String>().apply {
            put("TYPE", type)
            put("ACTION", action)
            if (params != null) {
                params.keys.forEach {
                    put(it, params[it]!!)
                }
            }
        })
    }

    fun trackIdSupplierNotSupport(context: Context) {
        MobclickAgent.onEvent(context, ID_SUPPLIER_NOT_SUPPORT_EVENT)
    }

    /**
     * Exposes the private ACTION_ADD value outside the object.
     */
    fun getActionAdd(): String {
        return ACTION_ADD
    }

    /**
     * Exposes the private ACTION_REMOVE value outside the object.
     */
    fun getActionRemove(): String {
        return ACTION_REMOVE
    }

    /**
     * Sends the five PomoSettings fields as text in one event, each under a key that matches its
     * property name.
     */
    fun trackEditPomoSettings(context: Context, pomoSettings: PomoSettings) {
        MobclickAgent.onEvent(context,
                EDIT_POMO_SETTINGS_EVENT,
                hashMapOf<String, String>().apply {
                    put("isAutoNext", pomoSettings.isAutoNext.toString())
                    put("longBeakTime", pomoSettings.longBeakTime.toString())
                    put("shortBreakTime", pomoSettings.shortBreakTime.toString())
                    put("pomoTime", pomoSettings.pomoTime.toString())
                    put("longBreakSpan", pomoSettings.longBreakSpan.toString())
                })
    }

    /**
     * type is caller-supplied text and is passed through unchanged.
     */
    fun trackGoAppStore(context: Context, type: String) {
        MobclickAgent.onEvent(context, GO_APP_STORE_EVENT, hashMapOf<String, String>().apply {
            put("type", type)
        })
    }

    fun isDouYinChannel(context: Context): Boolean {
        // Compares the channel reported by the analytics config with the fixed string DOU_YIN; any
        // other channel gives false.
        return AnalyticsConfig.getChannel(context) == "DOU_YIN"
    }

    // Adds the moment's fields to [map] and sends it as a share event.
    private fun appendMomentParams(context: Context, map: HashMap<String, String>, moment: Moment) {
        // The caller's map is changed in place. The keys carry a moment prefix so they sit beside
        // the caller's own type, url and webPageType keys without overwriting them.
        map.apply {
            put("momentName", moment.name)
            put("momentNote", moment.note)
            put("momentDateType", moment.dateType.toString())
            put("momentType", moment.type.name)
            put("momentTargetTime", moment.getDateText())
        }
        MobclickAgent.onEvent(context, SHARE_EVENT, map)
    }
}
