/*
 * Wraps the ObjectBox box of TimeSpan records in DBBox behind one stateless object. It offers
 * lookups by uuid, by linked Moment, by sync flag and by startAt window, LiveData queries that
 * re-emit on change, and puts and removals. Moment filters follow the TimeSpan_.moment relation
 * link and match on Moment_.id. The week and day lookups build their window from today's local
 * date with Joda-Time and compare startAt as epoch milliseconds.
 */
package app.moment

import com.briverex.itime.bean.Moment_
import com.briverex.itime.bean.TimeSpan
import com.briverex.itime.bean.TimeSpan_
import com.briverex.itime.db.DBBox
import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.query.QueryBuilder
import org.joda.time.LocalDate

object TimeSpanRepository {
    /**
     * 根据uuid判断记录是否存在
     */
    fun existsByUuid(uuid: String): Boolean {
        // The uuid match is exact, case included, and more than one matching row still counts as
        // existing.
        return DBBox.timeSpanBox.query()
            .equal(TimeSpan_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().count() > 0
    }

    /**
     * 根据Moment ID查询时间跨度列表
     *
     * @param momentId Moment的ID
     * @return 时间跨度列表
     */
    fun findByMomentId(momentId: Long): List<TimeSpan> {
        return DBBox.timeSpanBox.query().apply {
            this.link(TimeSpan_.moment).equal(Moment_.id, momentId)
        }.build().find()
    }

    /**
     * Both bounds of between are inclusive, and results come back in ascending startAt order; a
     * Moment with no spans in the window gives an empty list.
     */
    fun findByMomentBetween(
        momentId: Long,
        tStart: Long,
        tEnd: Long,
    ): List<TimeSpan> {
        return DBBox.timeSpanBox.query()
            .apply {
                link(TimeSpan_.moment).equal(Moment_.id, momentId)
            }
            .between(TimeSpan_.startAt, tStart, tEnd)
            .order(TimeSpan_.startAt)
            .build()
            .find()
    }

    /**
     * 根据Moment ID查询按开始时间降序排列的时间跨度列表
     *
     * @param momentId Moment的ID
     * @return 时间跨度列表
     */
    fun findByMomentDescending(momentId: Long): List<TimeSpan> {
        // Uses the same Moment filter as findByMomentId but puts the latest startAt first; calling
        // orderDesc before the link does not change which rows match.
        return DBBox.timeSpanBox.query()
            .orderDesc(TimeSpan_.startAt)
            .apply {
                this.link(TimeSpan_.moment).equal(Moment_.id, momentId)
            }.build().find()
    }

    /**
     * 按同步状态查询时间跨度
     *
     * @return 时间跨度列表
     */
    fun findBySync(sync: Boolean = false): List<TimeSpan> {
        // With the default false, this returns the spans whose sync flag is still unset.
        return DBBox.timeSpanBox.query()
            .equal(TimeSpan_.sync, sync)
            .build()
            .find()
    }

    /**
     * 查询指定Moment一周内的时间跨度
     * @param momentId Moment的ID
     * @return 时间跨度列表，按开始时间升序排列
     */
    fun findByMomentForWeek(
        momentId: Long,
    ): List<TimeSpan> {
        // The bounds are the start of t0 and the instant just before the start of t0.plusDays(7),
        // each turned into the Long value that startAt is compared against.
        val t0 = LocalDate.now().withDayOfWeek(1)
        // withDayOfWeek(1) moves today back to ISO Monday, so on a Wednesday t0 is two days
        // earlier and t2 is the next Monday, five days ahead.
        val t2 = t0.plusDays(7)
        // Subtracting 1 ms keeps a span that starts exactly at next Monday's midnight out of the
        // week, because between includes its upper bound.
        return findByMomentBetween(momentId, t0.toDateTimeAtStartOfDay().millis, t2.toDateTimeAtStartOfDay().millis - 1)
    }

    /**
     * 查询指定Moment在某天的时间跨度列表
     *
     * @param momentId Moment的ID
     * @return 时间跨度列表
     */
    fun findByMomentInDay(
        momentId: Long,
    ): List<TimeSpan> {
        // The window runs from today's local midnight to tomorrow's local midnight in the default
        // time zone, and that second midnight is itself included by between.
        val t0 = LocalDate.now()
        val t1 = t0.plusDays(1)
        val query = DBBox.timeSpanBox.query().apply {
            between(TimeSpan_.startAt, t0.toDateTimeAtStartOfDay().millis, t1.toDateTimeAtStartOfDay().millis)
            this.link(TimeSpan_.moment).equal(Moment_.id, momentId)
        }
        return query.build().find()
    }


    /**
     * 查找所有时间跨度
     *
     * @return 所有时间跨度列表
     */
    fun findAll(): List<TimeSpan> {
        // Loads every stored span into memory at once, with no filter or time ordering.
        return DBBox.timeSpanBox.all
    }

    /**
     * 观察所有时间跨度的变化
     *
     * @return LiveData包装的时间跨度列表
     */
    fun observeAll(): ObjectBoxLiveData<TimeSpan> {
        // The LiveData runs the query while it is observed and emits the full list again whenever
        // the TimeSpan box changes.
        return ObjectBoxLiveData(DBBox.timeSpanBox.query().build())
    }

    /**
     * 观察指定Moment的时间跨度变化
     *
     * @param momentId Moment的ID
     * @return LiveData包装的时间跨度列表
     */
    fun observeByMoment(momentId: Long): ObjectBoxLiveData<TimeSpan> {
        return ObjectBoxLiveData(
            DBBox.timeSpanBox.query().apply {
                link(TimeSpan_.moment).equal(Moment_.id, momentId)
            }.build()
        )
    }

    // 写入操作
    fun save(timeSpan: TimeSpan) {
        // put inserts a new row when the span's id is 0 and otherwise overwrites the row with that
        // id.
        DBBox.timeSpanBox.put(timeSpan)
    }

    fun deleteById(id: Long) {
        DBBox.timeSpanBox.remove(id)
    }

    fun delete(timeSpan: TimeSpan) {
        DBBox.timeSpanBox.remove(timeSpan)
    }

    fun deleteAll() {
        DBBox.timeSpanBox.removeAll()
    }

    // 特殊删除操作
    fun deleteByMoment(momentId: Long): Long {
        // Deletes the matches in one query and returns how many rows went, which is 0 when the
        // Moment has no spans.
        return DBBox.timeSpanBox.query().apply {
            link(TimeSpan_.moment).equal(Moment_.id, momentId)
        }.build().remove()
    }

    fun deleteByUuid(uuid: String): Long {
        // Returns the number removed, so a duplicated uuid can give more than 1.
        return DBBox.timeSpanBox.query()
            .equal(TimeSpan_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().remove()
    }
}
