/*
 * Builds styled text showing how long until or since a Moment's target time, and moves repeating
 * moments forward to their next occurrence. Callers chain the setters and then setMoment, which
 * must come before build, getMoment or refreshCountdown because moment is lateinit and
 * referenceTime is copied from it. build first calls refreshCountdown, which may move the moment's
 * date, save it and recompute referenceTime. It then takes a period between now (or the pause
 * time) and referenceTime, optionally zeroes the smaller units, and appends each non-zero field
 * with its unit label. dstAdjust lives in the companion object, so every instance shares it.
 */
package com.briverex.itime.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.SparseArray
import androidx.annotation.StringRes
import com.briverex.itime.MyApplication
import com.briverex.itime.R
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment
import com.briverex.itime.util.ext.hasDateFields
import com.briverex.itime.util.ext.hasSpanFields
import com.briverex.itime.util.ext.hasTimeFields
import com.briverex.itime.util.ext.isTargetAfterNow
import com.briverex.itime.util.ext.targetDateTime
import com.briverex.itime.util.ext.toEndOfDay
import com.briverex.itime.util.ext.toLocalDate
import com.briverex.itime.util.ext.toLunar
import com.briverex.itime.util.ext.toSolar3
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.DurationFieldType
import org.joda.time.PeriodType
import org.joda.time.MutablePeriod
import org.joda.time.Seconds
import org.joda.time.Weeks
import org.joda.time.Years
import org.joda.time.LocalTime
import org.joda.time.Months
import app.moment.MomentService
import kotlin.math.abs
import kotlin.math.ceil

/**
 * 倒数日构建类
 * 依赖库： Joda-Time
 */
class CountdownBuilder(val context: Context) {

    /**
     * Keys into unitLabels. Keys 0 to 6 follow the years-to-seconds order of the field types used
     * in build, and the today label is stored alongside them at -1.
     */
    private val todayKey = -1
    private val yearKey = 0
    private val monthKey = 1
    private val weekKey = 2
    private val dayKey = 3
    private val hourKey = 4
    private val minuteKey = 5
    private val secondKey = 6

    private val resources: Resources = context.resources

    private lateinit var moment: Moment

    private var normalize = false
    private var template: String? = null
    private var suffixTemplate: String? = null
    private var prefixTemplate: String? = null

    private var boldNumber = false
    private var showName = false
    private var showHint = true
    /**
     * Starts as the construction time and is replaced by moment.targetDateTime in setMoment and
     * after each roll-forward; every count and hint is measured against it.
     */
    private var referenceTime = DateTime()// 用于计算的目标时间

    private var limit: Int = Int.MAX_VALUE
    /**
     * When true, a moment that has been rolled forward is flagged and saved through MomentService;
     * when false, the new date stays only on the in-memory moment.
     */
    private var needUpdate = true

    /**
     * dstAdjust is a companion var, so turning it on changes the day counts of every builder, not
     * just one instance.
     */
    companion object {
        val fieldTypes = arrayListOf(
                DurationFieldType.years(),
                DurationFieldType.months(),
                DurationFieldType.weeks(),
                DurationFieldType.days(),
                DurationFieldType.hours(),
                DurationFieldType.minutes(),
                DurationFieldType.seconds())

        // 是否对天数进行前后一天的调整
        var dstAdjust = false
    }

    init {
        // Normalization is on by default unless the application reports auto-normalize as off;
        // setNormalize overrides this for each builder.
        normalize = !MyApplication.isAutoNormalizeOff()
    }

    // 默认字号
    val defaultSize = 14
    private var showUnit = true
    private var numberSize = 14
    private var unitSize = 14
    private var nameSize = 14
    private var hintSize = 14
    /**
     * The init block below fills this with the long labels, and the shortUnit setter overwrites
     * the same keys.
     */
    private val unitLabels = SparseArray<String>()

    //[0得到年，1得到月，2得到周，3得到日，4得到小时，5得到分钟，6得到秒]
    init {
        //正常标签
        unitLabels.put(todayKey, context.getString(R.string.count_unit_today))
        unitLabels.put(yearKey, context.getString(R.string.count_unit_year))
        unitLabels.put(monthKey, context.getString(R.string.count_unit_month))
        unitLabels.put(weekKey, context.getString(R.string.count_unit_week))
        unitLabels.put(dayKey, context.getString(R.string.count_unit_day))
        unitLabels.put(hourKey, context.getString(R.string.count_unit_hours))
        unitLabels.put(minuteKey, context.getString(R.string.count_unit_minute))
        unitLabels.put(secondKey, context.getString(R.string.count_unit_second))
    }

    /**
     * 刷新周期日期后是否保存标签
     * @param y
     * @return
     */
    fun setNeedUpdate(y: Boolean): CountdownBuilder {
        this.needUpdate = y
        return this
    }

    /**
     * 提示的字号
     */
    fun setHintSize(w: Int): CountdownBuilder {
        this.hintSize = w
        return this
    }

    /**
     * 是否显示提示，“过了却只有”，“还有”
     */
    fun setShowHint(v: Boolean): CountdownBuilder {
        this.showHint = v
        return this
    }

    /**
     * 模板的资源id
     */
    fun setTemplateRes(@StringRes resId: Int): CountdownBuilder {
        this.setTemplate(resources.getString(resId))
        return this
    }

    /**
     * 模板
     */
    fun setTemplate(template: String): CountdownBuilder {
        this.template = template
        return this
    }

    /**
     * 数字是否粗体
     */
    fun setBoldNumber(s: Boolean): CountdownBuilder {
        this.boldNumber = s
        return this
    }

    /**
     * 数字的字号
     */
    fun setNumberSize(r: Int): CountdownBuilder {
        this.numberSize = r
        return this
    }

    /**
     * 单位的字号
     */
    fun setUnitSize(t: Int): CountdownBuilder {
        this.unitSize = t
        return this
    }

    /**
     * 后缀的资源id
     */
    fun setSuffixRes(@StringRes resId: Int): CountdownBuilder {
        this.setSuffixTemplate(resources.getString(resId))
        return this
    }

    /**
     * 后缀
     */
    fun setSuffixTemplate(template: String): CountdownBuilder {
        this.suffixTemplate = template
        return this
    }

    /**
     * 是否显示标签名称
     */
    fun setShowName(showName: Boolean): CountdownBuilder {
        this.showName = showName
        return this
    }

    /**
     * 标签名称的字号
     */
    fun setNameSize(u: Int): CountdownBuilder {
        this.nameSize = u
        return this
    }

    /**
     * 是否显示单位
     */
    fun setShowUnit(p: Boolean): CountdownBuilder {
        this.showUnit = p
        return this
    }

    /**
     * 是否规范化
     */
    fun setNormalize(z: Boolean): CountdownBuilder {
        this.normalize = z
        return this
    }

    /**
     * 设置标签
     * @param moment
     */
    fun setMoment(moment: Moment): CountdownBuilder {
        // Must be called before build, getMoment, refreshCountdown or hintText, because all of
        // them read the lateinit moment and the referenceTime set here.
        this.moment = moment
        //必须，设用于计算的日期
        updateReferenceTime()
        return this
    }

    private var shortUnit = false
        set(value) {
            field = value
            // Only the true case touches the labels, so setting false afterwards leaves the short
            // labels in place.
            if (value) {
                //短标签
                unitLabels.put(todayKey, context.getString(R.string.count_short_unit_today))
                unitLabels.put(yearKey, context.getString(R.string.count_short_unit_year))
                unitLabels.put(monthKey, context.getString(R.string.count_short_unit_month))
                unitLabels.put(weekKey, context.getString(R.string.count_short_unit_week))
                unitLabels.put(dayKey, context.getString(R.string.count_short_unit_day))
                unitLabels.put(hourKey, context.getString(R.string.count_short_unit_hours))
                unitLabels.put(minuteKey, context.getString(R.string.count_short_unit_minute))
                unitLabels.put(secondKey, context.getString(R.string.count_short_unit_second))
            }
        }

    /**
     * 设置是否使用短标签
     */
    fun setShortUnits(z: Boolean): CountdownBuilder {
        shortUnit = z
        return this
    }

    /**
     * 更新计算时间
     */
    private fun updateReferenceTime() {
        // Recomputes the instant from the moment's current fields, so it must run again whenever
        // refreshCountdown changes the date.
        referenceTime = moment.targetDateTime
    }

    /**
     * 前缀的资源id
     */
    fun setPrefixRes(@StringRes resId: Int): CountdownBuilder {
        this.setPrefixTemplate(resources.getString(resId))
        return this
    }

    /**
     * 前缀
     */
    fun setPrefixTemplate(template: String): CountdownBuilder {
        this.prefixTemplate = template
        return this
    }

    /**
     * Moves the day count one further from zero in its own direction: -3 becomes -4 and 2 becomes
     * 3, while 0 counts as future and becomes 1. A period whose type has no days field is left
     * unchanged.
     */
    private fun adjustDayDirection(period: MutablePeriod) {
        if (period.isSupported(DurationFieldType.days())) {
            if (period.days < 0) { //负数（过去）则 - 1天
                period.addDays(-1)
            } else { //正数（将来）则 + 1天
                period.addDays(1)
            }
        }
    }

    /**
     * A paused moment is measured against its pause instant, so its counts stay frozen; otherwise
     * the current time is used.
     */
    private fun resolvePauseAt(): DateTime = moment.pauseAt ?: DateTime.now()

    /**
     * Birthdays and anniversaries roll forward only once their target has passed and
     * anniversaryMode is 1; every other type rolls whenever periodType is non-zero.
     */
    private fun usesPeriod(): Boolean = when (moment.type) {
        MomentType.BIRTHDAY, MomentType.ANNIVERSARY -> !moment.isTargetAfterNow() && moment.anniversaryMode == 1
        else -> moment.periodType != 0
    }

    //构建
    fun build(): SpannableStringBuilder {
        val span = SpannableStringBuilder()

        //刷新倒数日
        refreshCountdown()
        // The period is taken after refreshCountdown, so the numbers count to the same target as
        // the hint.
        val period: MutablePeriod = buildPeriod()
        //名称
        if (showName) {
            // The name and a localized comma come first, with their own size, separate from the
            // numbers.
            span.append("${moment.name}${context.getString(R.string.comma)}",
                    AbsoluteSizeSpan(nameSize, true), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        //是否显示提示，“过了却只有”，“还有”
        if (showHint) {
            span.append(hintText, AbsoluteSizeSpan(hintSize, true), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // 按设置进行归零（需要在下面显示的循环前作）
        if (normalize) {
            // When there are date fields, the time of day is dropped, so 2 days 5 h 3 min shows as
            // 2 days. Without date fields only the largest non-zero time unit is kept: 5 h 3 min
            // 10 s shows as 5 h, and 3 min 10 s shows as 3 min.
            val spans = period.hasDateFields()
            if (spans) {
                if (period.hasSpanFields()) {
                    // Only periods that hasSpanFields accepts get the one-day shift, and only
                    // while the shared dstAdjust is on.
                    if (period.isSupported(DurationFieldType.days()) && dstAdjust) {
                        adjustDayDirection(period) // 回退或前进 1 天
                    }
                }
                period.setHours(0)
                period.setMinutes(0)
                period.setSeconds(0)
            } else {
                if (period.hours != 0) {
                    period.setMinutes(0)
                    period.setSeconds(0)
                } else if (period.minutes != 0) {
                    period.setSeconds(0)
                }
            }
        }
        var count = 0// 已显示数字的个数
        // Zero fields are skipped, except that the last field is printed when nothing else was, so
        // an all-zero period still gives one number, 0, with its unit. Values are made positive
        // because the hint text, not the sign, tells past from future.
        period.fieldTypes.forEachIndexed { index, fieldType ->
            var f = period.get(fieldType) // 得到每一单位的值
            f = absInt(f)
            // 最后一个单位且没显示任何数字 || 数字不为 0
            if ((index == period.fieldTypes.size - 1) && (count == 0) || (f != 0)) {
                span.append(f.toString(), AbsoluteSizeSpan(numberSize, true), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                //加粗
                if (boldNumber) {
                    // The bold span covers exactly the digits just appended, measured back from
                    // the end of the builder.
                    span.setSpan(StyleSpan(Typeface.BOLD), span.length - f.toString().length, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                count++// 记下显示过 count 个数字了
                if (showUnit) {
                    val unit = when (fieldType) {
                        DurationFieldType.years() -> unitLabels[yearKey]
                        DurationFieldType.months() -> unitLabels[monthKey]
                        DurationFieldType.weeks() -> unitLabels[weekKey]
                        DurationFieldType.days() -> unitLabels[dayKey]
                        DurationFieldType.hours() -> unitLabels[hourKey]
                        DurationFieldType.minutes() -> unitLabels[minuteKey]
                        DurationFieldType.seconds() -> unitLabels[secondKey]
                        else -> ""
                    }
                    span.append(unit as String, AbsoluteSizeSpan(unitSize, true), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return span
    }

    /**
     * Refreshes first so the returned moment carries any rolled-forward date.
     */
    fun getMoment(): Moment {
        refreshCountdown()
        return moment
    }

    /**
     * 根据需要更新倒数日
     */
    fun refreshCountdown(): Int {
        val now = resolvePauseAt()
        // Whole days between now and the target, positive while the target is ahead. Within the
        // same 24 hours this would be 0, so unless isDefaultDate holds it becomes 1 if the target
        // is still seconds ahead and -1 otherwise; a target 3 hours away returns 1.
        var ret = Days.daysBetween(now, referenceTime).days
        if (ret == 0 && !isDefaultDate(referenceTime)) {
            ret = if (Seconds.secondsBetween(now, referenceTime).seconds > 0) 1 else -1
        }

        val moment = moment
        when (moment.periodType) {
            0 -> {
                // A non-repeating moment with a non-zero expiryAction is removed once its target
                // has passed; the flag passed along is whether expiryAction equals 1.
                if (moment.expiryAction != 0 && referenceTime.isBeforeNow) {
                    //过期处理
                    MomentService.removeMoment(context, moment, moment.expiryAction == 1)
                }
            }
            else -> {
                // Nothing is rolled until the target has passed and the moment's type uses
                // repetition; until then the plain day count is returned unchanged.
                if (!isTargetDay() || !usesPeriod()) {
                    return ret
                }
                var targetDate = referenceTime.toLocalDate()
                var days: Int
                when (moment.periodType) {
                    -3 -> { //年
                        // Yearly, monthly and weekly repeats take as their step the number of
                        // whole units elapsed since the target, with a minimum of 1; a target
                        // passed 2 years and 3 months ago gets a step of 2.
                        val years = Years.yearsBetween(referenceTime, now)
                        days = if (years.years < 1) {
                            1
                        } else {
                            years.years
                        }
                    }
                    -2 -> { //月
                        val months = Months.monthsBetween(referenceTime, now)
                        days = if (months.months < 1) {
                            1
                        } else {
                            months.months
                        }
                    }
                    -1 -> { //周
                        val weeks = Weeks.weeksBetween(referenceTime, now)
                        days = if (weeks.weeks < 1) {
                            1
                        } else {
                            weeks.weeks
                        }
                    }
                    else -> {
                        // A positive periodType is an interval in days. The step is the elapsed
                        // days rounded up to a multiple of the interval: 10 days past a 7-day
                        // interval gives ceil(10/7) x 7 = 14, putting the next target 4 days
                        // ahead, while 3 days past gives 7.
                        val diffDays = abs(Days.daysBetween(referenceTime, now).days)
                        days = if (diffDays > moment.periodType) {
                            ceil(diffDays.toDouble() / moment.periodType).toInt() * moment.periodType
                        } else {
                            moment.periodType
                        }
                        if (days < 1) {
                            days = 1
                        }
                    }
                }
                // 判断日期类型，农历或阳历
                if (moment.dateType == 1) {
                    // 农历
                    val solarDate = moment.targetDate
                    // Lunar moments convert the stored solar date to its lunar form, take the step
                    // there and convert back, so repeats keep the lunar month and day.
                    var lunar = solarDate.toLunar()
                    val year = lunar.year
                    val month = lunar.month
                    val day = lunar.day
                    when {
                        moment.periodType == -2 -> {
                            // Monthly: the step is added to the lunar month, and the sum goes to
                            // TimeUtils.normalizeLunarDate without being wrapped here.
                            lunar = TimeUtils.normalizeLunarDate(year, month + days, day, true)
                        }
                        moment.periodType == -1 -> {
                            // Weekly lunar repeats move by next(7), whatever step was computed.
                            lunar = lunar.next(7)
                        }
                        moment.periodType == -3 -> {
                            val nowLunar = now.toSolar3().lunar
                            // Yearly: the lunar month and day are placed in the current lunar
                            // year. If that occurrence is not after now, the next lunar year is
                            // used instead; the occurrence is taken at end of day for all-day
                            // moments and at moment.time otherwise.
                            lunar = TimeUtils.normalizeLunarDate(nowLunar.year, month, day, true)
                            val thisYearDate = lunar.solar.toLocalDate()
                            val thisYearDateTime = if (moment.isAllDay) {
                                thisYearDate.toEndOfDay()
                            } else {
                                thisYearDate.toDateTime(moment.time)
                            }
                            // 不满足则按下一年重新构造
                            if (!thisYearDateTime.isAfterNow) {
                                lunar = TimeUtils.normalizeLunarDate(nowLunar.year + 1, month, day, true)
                            }
                        }
                        moment.periodType > 0 -> {
                            lunar = lunar.next(days)
                        }
                    }
                    val solar = lunar.solar
                    targetDate = solar.toLocalDate()
                } else {
                    targetDate = when {
                        moment.periodType == -1 -> {
                            // Solar weekly steps count whole weeks, so a step of 3 adds 21 days.
                            targetDate.plusDays(days * 7) // 周循环（按 7 天计算）
                        }
                        moment.periodType == -2 -> {
                            targetDate.plusMonths(days)
                        }
                        moment.periodType == -3 -> {
                            targetDate.plusYears(days)
                        }
                        moment.periodType > 0 -> {
                            targetDate.plusDays(days)
                        }
                        else -> {
                            targetDate
                        }
                    }
                }
                // Writes the new date and update time back onto the moment, and saves it only when
                // needUpdate is set.
                moment.setSolarDate(targetDate)
                moment.updateAt = DateTime()
                if (needUpdate) {
                    moment.needUpdate = true
                    MomentService.saveMoment(moment)
                }
                updateReferenceTime()
                // After referenceTime is recomputed the method calls itself. If the new target has
                // also passed, it rolls forward again, and a result that is still negative
                // triggers one more call.
                ret = refreshCountdown()
                if (ret < 0) {
                    ret = refreshCountdown()
                }
            }
        }
        return ret
    }

    /**
     * 获取距离目标时间的天数
     */
    fun getDayCount(): Int {
        // Counts against the current time even for paused moments, using only day and time fields,
        // so the result is whole days with the remainder held in hours and smaller units.
        val period = MutablePeriod(DateTime.now(), referenceTime, PeriodType.dayTime())
        if (dstAdjust && period.hasTimeFields()) {
            adjustDayDirection(period)
        }
        return period.days
    }

    fun buildPeriod(useDefault: Boolean = true): MutablePeriod {
        val now = resolvePauseAt()
        val moment = moment
        val type = moment.countdownFormat.toPeriodType()
        // The earlier instant is always the start, so the fields come out non-negative whichever
        // side of now the target lies.
        return (if (referenceTime.isAfter(now)) {
            MutablePeriod(now, referenceTime, type)
        } else {
            MutablePeriod(referenceTime, now, type)
        }).also {
            // The one-day shift applies only when dstAdjust is on, the formatted period has no
            // span fields, and the standard period between now and the target has time fields.
            if (dstAdjust
                    && !it.hasSpanFields() // 无跨日期
                    && MutablePeriod(now, referenceTime, PeriodType.standard()).hasTimeFields() // 有时间
                    ) {
                adjustDayDirection(it)
            }
        }
    }

    //提示
    val hintText: String
        get() {
            // Past targets get the since text. Future targets within 30 days, except birthdays,
            // get the short only text; a target 45 days ahead, or any birthday, gets the until
            // text.
            return when {
                referenceTime.isBeforeNow -> {
                    //已过
                    context.getString(R.string.count_since_only)
                }
                else -> {
                    //未到
                    if (moment.type != MomentType.BIRTHDAY && absInt(Days.daysBetween(referenceTime, DateTime.now()).days) <= 30) {
                        context.getString(R.string.only)
                    } else {
                        context.getString(R.string.count_until_only)
                    }
                }
            }
        }

    /**
     * A moment without a time is all-day and counts as passed only after 23:59:59 on its date,
     * while a timed moment passes at referenceTime. Both compare against the pause instant when
     * the moment is paused.
     */
    fun isTargetDay(): Boolean = if (moment.time == null) {
        moment.targetDate.toDateTime(LocalTime(23, 59, 59)).isBefore(resolvePauseAt())
    } else {
        referenceTime.isBefore(resolvePauseAt())
    }
}
