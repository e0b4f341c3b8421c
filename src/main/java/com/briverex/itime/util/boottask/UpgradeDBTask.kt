/*
 * Runs startup data migrations in a fixed order: active COUNT moments become COUNTDOWN, time-usage
 * moments and their time spans become pomodoro scenes and histories, and three default scenes may
 * be seeded. It then runs version-gated fixes, converts legacy progress widgets into generic
 * Widget records, and moves dateTime values into time. Stored preference flags and a saved version
 * number keep several steps from running again on later boots.
 */
package com.briverex.itime.util.boottask

import android.appwidget.AppWidgetManager

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import boot.BootTask
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.db.repository.KeyValueRepository
import com.briverex.itime.db.repository.PomodoroHistoryRepository
import com.briverex.itime.db.repository.PomodoroSceneRepository
import com.briverex.itime.db.repository.ProgressWidgetRepository
import com.briverex.itime.util.CacheKeys
import com.briverex.itime.widget.mini.MiniWidgetProvider

import org.joda.time.Duration
import org.joda.time.LocalTime

import app.moment.MomentRepository
import app.moment.TimeSpanRepository
import app.moment.WidgetRepository
import app.user.UserInfoProvider

class UpgradeDBTask : BootTask() {
  companion object {

    /**
     * Each active TIME_USAGE moment maps to a scene whose id is the moment's createAt millis. A
     * moment is skipped when that id already exists, so running this again does not create
     * duplicate scenes.
     */
    fun migrateTimeUsage() {
      val timeUsageList = MomentRepository.findActiveByType(MomentType.TIME_USAGE)
      timeUsageList.forEach { m ->
        val pomodoroId = m.createAt.millis
        if (!PomodoroSceneRepository.exists(pomodoroId)) {
          val user = UserInfoProvider.getUser()
          val userId = user?.id
          // migrate moment
          val momentId = m.id
          val timeSpans = TimeSpanRepository.findByMomentId(momentId)
          // Sums the span durations, falling back to zero when the moment has no spans; spans of
          // 10 and 15 minutes give a 25-minute scene.
          val total = timeSpans.map { it.duration }.reduceOrNull { acc, duration -> acc + duration } ?: Duration.ZERO
          val ps = PomodoroScene.fromMoment(m)
          ps.duration = total
          ps.userId = userId
          // Setting the id after fromMoment keeps it equal to the id checked by exists above.
          ps.id = pomodoroId
          ps.isSynced = false
          PomodoroSceneRepository.save(ps)
          LogUtils.i("Migrate TimeUsage:${m.id} ${m.name}")
          // migrate history
          TimeSpanRepository.findByMomentId(momentId).forEach { ts ->
            val timeSpanId = ts.startAt.millis
            // A span is skipped when a history exists with its startAt millis as id. Each span is
            // deleted only after its history has been saved.
            if (!PomodoroHistoryRepository.exists(timeSpanId)) {
              val history = ts.toPomodoroHistory()
              history.sceneId = pomodoroId
              history.userId = userId
              PomodoroHistoryRepository.save(history)
              LogUtils.d("Migrate TimeUsage History:${ts.id} ${ts.duration}")
              TimeSpanRepository.delete(ts)
            }
          }
          // delete
          MomentRepository.markDeleted(m)
        }
      }
    }
  }

  override fun run() {
    val sp = PreferenceManager.getDefaultSharedPreferences(context)
    // Defaults to 0 when nothing is stored, so a fresh install passes every version check below.
    var appVersion by SerializedPrefDelegate("eiJooLa8gea6", 0)

    MomentRepository.findActiveByType(MomentType.COUNT).forEach {
      it.type = MomentType.COUNTDOWN
      MomentRepository.saveMomentDefault(it)
    }

    migrateTimeUsage()
    var createDefaultScene by SerializedPrefDelegate("jaamuviiB5ez", true)
    // Seeds only when there are no scenes and the flag is still true.
    if (PomodoroSceneRepository.count() == 0L && createDefaultScene) {
      val user = UserInfoProvider.getUser()
      val userId = user?.id
      PomodoroSceneRepository.save(PomodoroScene().apply {
        name = context.getString(R.string.reading)
        icon = "\uD83D\uDCDA"
        this.userId = userId
      })
      PomodoroSceneRepository.save(PomodoroScene().apply {
        name = context.getString(R.string.work)
        icon = "\uD83D\uDCBC"
        this.userId = userId
      })
      PomodoroSceneRepository.save(PomodoroScene().apply {
        name = context.getString(R.string.coding)
        icon = "\uD83D\uDCBB"
        this.userId = userId
      })
    }
    // Cleared whether or not seeding ran, so an empty scene table is not seeded again on a later
    // boot.
    createDefaultScene = false
    // Read before the version block and used only by the step for versions below 123.
    val allWidgets = WidgetRepository.getAllWidgets()
    // The thresholds nest: a stored 120 skips the step for versions below 112 and runs the steps
    // for below 123 and below 138. Afterwards the value is set to 196, so none of them repeat.
    if (appVersion < 196) {
      if (appVersion < 112) {
        val list = TimeSpanRepository.findAll()
        list.forEach {
          it.sync = false
          TimeSpanRepository.save(it)
        }
      }
      if (appVersion < 123) {
        allWidgets.forEach {
          it.isConfigured = true
          WidgetRepository.save(it)
        }
      }
      if (appVersion < 138) {
        KeyValueRepository.putObject(CacheKeys.userKey(), UserInfoProvider.getUser())
        KeyValueRepository.putObject(CacheKeys.premiumKey(), UserInfoProvider.getInstance().premium)
        LogUtils.d(KeyValueRepository.get(CacheKeys.userKey())?.value)
        LogUtils.d(KeyValueRepository.get(CacheKeys.premiumKey())?.value)
      }
      appVersion = 196
    }

    val progressWidgets = ProgressWidgetRepository.all()
    val appWidgetManager = AppWidgetManager.getInstance(context)
    if (progressWidgets.isNotEmpty()) {
      progressWidgets.forEach {
        // AppWidgetManager takes an Int id. A null info means the host no longer has this widget,
        // so only its record is removed.
        val id = it.id.toInt()
        val info = appWidgetManager.getAppWidgetInfo(id)
        if (info == null) {
          // widget not exist, remove
          ProgressWidgetRepository.remove(it.id)
          return@forEach
        }
        val newWidget = Widget()
        newWidget.id = it.id

        newWidget.bgAlpha = it.backgroundAlpha
        newWidget.bgColor = it.backgroundColor
        newWidget.bgCornerRadius = it.cornerRadius
        newWidget.layoutStyle = it.layoutStyle

        // The moment is added only when its reference resolves to a non-null target.
        it.moment.takeIf { moment ->
          moment.isResolvedAndNotNull()
        }?.run {
          newWidget.moments.add(target)
        }
        // The provider class decides size and style, replacing the layoutStyle copied above.
        if (info.provider.className == MiniWidgetProvider::class.java.name) {
          newWidget.type = WidgetType.T1x1
          newWidget.layoutStyle = 2
          newWidget.fontSize = 28
        } else {
          newWidget.type = WidgetType.T4x2
          newWidget.layoutStyle = 3
        }
        newWidget.progressType = it.progressType
        // A text color of 0 becomes -1; any other value is kept.
        newWidget.textColor = if (it.textColor == 0) -1 else it.textColor
        newWidget.isConfigured = true
        if (newWidget.width == 200 && newWidget.height == 220) {
          newWidget.width = 1
          newWidget.height = 1
        }
        WidgetRepository.save(newWidget)
        // The old record is removed only after the new Widget has been saved.
        ProgressWidgetRepository.remove(it.id)
        LogUtils.i("Migrate Progress Widget:${it.id}")
      }
    }
    // one-time move of date-time values into the time field
    if (sp.getBoolean("Iefei1je0Aez", true)) {
      // Only moments with a dateTime and no time are changed, and their dateTime is cleared. The
      // preference flag is then set to false so this pass runs only once.
      val all = MomentRepository.findAll()
      val fixMoments = all.filter {
        it.dateTime != null && it.time == null
      }
      fixMoments.forEach {
        it.time = LocalTime(it.dateTime)
        it.dateTime = null
        MomentRepository.saveMomentDefault(it)
      }
      sp.edit {
        putBoolean("Iefei1je0Aez", false)
      }
    }
  }
}
