/*
 * Stores, finds and deletes Alarm records in the ObjectBox alarm box. Lookups by moment go through
 * the Alarm_.moment link and match the linked Moment either by id or by uuid, and uuid matching is
 * case-sensitive.
 */
package app.moment

import com.briverex.itime.bean.Alarm
import com.briverex.itime.bean.Alarm_
import com.briverex.itime.bean.Moment_
import com.briverex.itime.db.DBBox
import io.objectbox.query.QueryBuilder

object AlarmRepository {
    fun getAllAlarms(): List<Alarm> = DBBox.alarmBox.all

    fun findAlarmById(id: Long): Alarm? = DBBox.alarmBox.get(id)

    fun findAlarmByMomentId(momentId: Long?): Alarm? {
        // Ids below 1 count as unset, so the method returns null without running a query.
        if (momentId == null || momentId < 1) return null
        // findUnique returns null when no alarm links to the moment and throws when more than one
        // does.
        return DBBox.alarmBox.query().apply {
            link(Alarm_.moment).equal(Moment_.id, momentId)
        }.build().findUnique()
    }

    fun findAlarmByMomentUuid(uuid: String): Alarm? {
        return DBBox.alarmBox.query().apply {
            link(Alarm_.moment).equal(Moment_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
        }.build().findUnique()
    }

    /**
     * First and last follow the order that box.all returns, and every alarm is loaded just to pick
     * one.
     */
    fun findFirstAlarm(): Alarm? = DBBox.alarmBox.all.firstOrNull()

    fun findLastAlarm(): Alarm? = DBBox.alarmBox.all.lastOrNull()

    fun saveAlarmRecord(alarm: Alarm): Long = DBBox.alarmBox.put(alarm)

    fun removeAlarm(alarm: Alarm) = DBBox.alarmBox.remove(alarm)

    fun removeAllAlarms() = DBBox.alarmBox.removeAll()

    /**
     * 根据备注 ID 批量删除对应闹钟
     * @param momentId 备注 ID
     * @return 删除的闹钟数量
     */
    fun removeAlarmsByMomentId(momentId: Long): Long {
        // The same guard applies here: a non-positive id removes nothing and reports 0.
        if (momentId < 1) return 0
        return DBBox.alarmBox.query()
            .apply { link(Alarm_.moment).equal(Moment_.id, momentId) }
            .build().remove()
    }

}
