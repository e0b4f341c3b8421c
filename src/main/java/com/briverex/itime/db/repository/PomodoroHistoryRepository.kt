/*
 * Reads and writes focus-session history records in pomodoroHistoryBox. Most queries filter by
 * sceneId. The date queries turn local calendar days into millisecond bounds on startTime. save
 * stamps each record with a finish time and a sync flag, and findNeedSync later returns the
 * records whose flag is set.
 */
package com.briverex.itime.db.repository

import com.briverex.itime.bean.PomodoroHistory
import com.briverex.itime.bean.PomodoroHistory_
import com.briverex.itime.db.DBBox
import io.objectbox.android.ObjectBoxLiveData
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * 专注历史
 */
object PomodoroHistoryRepository {

    private fun getBox() = DBBox.pomodoroHistoryBox

    fun get(id: Long): PomodoroHistory? {
        return getBox().get(id)
    }

    /**
     * Fills finishTime with the current time only when it is still empty, so a time that is
     * already set is kept. Every save overwrites the sync flag with needSync.
     */
    fun save(history: PomodoroHistory, needSync: Boolean = true) {
        val now = DateTime.now()
        if (history.finishTime == null) {
            history.finishTime = now
        }
        history.isNeedSync = needSync
        getBox().put(history)
    }

    fun removeById(id: Long) {
        getBox().remove(id)
    }

    fun remove(history: PomodoroHistory) {
        getBox().remove(history)
    }

    /**
     * Returns the records that save last flagged with needSync = true.
     */
    fun findNeedSync(): List<PomodoroHistory> {
        return getBox().query().equal(PomodoroHistory_.needSync, true).build().find()
    }


    fun exists(id: Long): Boolean {
        return getBox().query().equal(PomodoroHistory_.id, id).build().count() > 0
    }

    fun all(onlyFinish: Boolean = false): List<PomodoroHistory> {
        return if (onlyFinish) {
            getBox().all
        } else {
            getBox().query().build().find()
        }
    }

    /**
     * Bounds run from local midnight today to local midnight tomorrow, in the default time zone.
     */
    fun findTodayBySceneId(sceneId: Long): List<PomodoroHistory> {
        val dt = LocalDate.now()
        return getBox().query()
            .between(
                PomodoroHistory_.startTime,
                dt.toDateTimeAtStartOfDay().millis,
                dt.plusDays(1).toDateTimeAtStartOfDay().millis
            )
            .equal(PomodoroHistory_.sceneId, sceneId)
            .build()
            .find()
    }

    /**
     * Day 1 is Monday and day 7 is Sunday, so the range runs from this Monday 00:00 to the next
     * Monday 00:00. For example, on a Wednesday it covers the Monday two days earlier through the
     * coming Sunday.
     */
    fun findThisWeekBySceneId(sceneId: Long): List<PomodoroHistory> {
        val dt = LocalDate.now()
        return getBox().query()
            .between(
                PomodoroHistory_.startTime,
                dt.withDayOfWeek(1).toDateTimeAtStartOfDay().millis,
                dt.withDayOfWeek(7).plusDays(1).toDateTimeAtStartOfDay().millis
            )
            .equal(PomodoroHistory_.sceneId, sceneId)
            .build()
            .find()
    }

    /**
     * Wraps the query in LiveData, so observers get the matching list again whenever the box
     * changes.
     */
    fun liveDataBySceneId(sceneId: Long): ObjectBoxLiveData<PomodoroHistory> {
        return ObjectBoxLiveData(getBox().query().equal(PomodoroHistory_.sceneId, sceneId).build())
    }

    /**
     * Newest first, ordered by startTime descending.
     */
    fun findBySceneIdWithOrder(sceneId: Long): List<PomodoroHistory> {
        return getBox().query().equal(PomodoroHistory_.sceneId, sceneId)
            .orderDesc(PomodoroHistory_.startTime)
            .build().find()
    }

    /**
     * Same query and order as findBySceneIdWithOrder.
     */
    fun findBySceneId(sceneId: Long): List<PomodoroHistory> {
        return getBox().query()
            .equal(PomodoroHistory_.sceneId, sceneId)
            .orderDesc(PomodoroHistory_.startTime)
            .build().find()
    }

    fun clear() {
        getBox().removeAll()
    }

    /**
     * Loads every matching record and deletes them one at a time. PomodoroSceneRepository.remove
     * calls this before it deletes the scene.
     */
    fun removeBySceneId(sceneId: Long) {
        getBox().query().equal(PomodoroHistory_.sceneId, sceneId).build().find().forEach {
            remove(it)
        }
    }
}
