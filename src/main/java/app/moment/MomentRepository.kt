/*
 * Wraps an ObjectBox box of Moment entities with query, save, soft-delete and cleanup helpers,
 * shared as a single object. A moment counts as active while both deleteAt and archivedAt are
 * null, as archived when only archivedAt is set, and as deleted once deleteAt is set; most finders
 * and counters repeat these null checks. Edits meant for upload set needUpdate and markSynced
 * clears it, while moments carrying an icsEventUID stay out of both sync lists. Most methods hold
 * the object's monitor, and because that lock is reentrant one of them may call another, as
 * nextMoment does with findNonTimeUsageActive.
 */
package app.moment

import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment
import com.briverex.itime.bean.Moment_
import com.briverex.itime.db.DBBox.momentBox
import com.briverex.itime.util.ext.getTargetDateTime
import io.objectbox.query.QueryBuilder
import org.joda.time.DateTime
import org.joda.time.LocalDate

object MomentRepository {
    /**
     * True when the moment's target date-time lies strictly before the given instant; an equal
     * instant yields false here and in isAfter, so a moment due exactly now is neither past nor
     * upcoming.
     */
    private fun isBefore(time: DateTime, it: Moment): Boolean {
        return it.getTargetDateTime() < time
    }

    private fun isAfter(time: DateTime, it: Moment): Boolean {
        return it.getTargetDateTime() > time
    }

    /**
     * Moments with no pending change and no icsEventUID; the counterpart of findNeedUpdate.
     */
    @Synchronized
    fun findSynced(): List<Moment> {
        return momentBox.query().equal(Moment_.needUpdate, false)
            .isNull(Moment_.icsEventUID)
            .build()
            .find()
    }

    @Synchronized
    fun addDefaultMoments() {

        // Seeds two moments: a countdown named after the current year and a birthday on a fixed
        // solar date. Example: in year Y the countdown is named Y and targets January 1 of Y + 1.
        val dateTime = DateTime.now()
        val moment = Moment()
        moment.image = "https://images.example/default/1.jpg"
        moment.name = dateTime.year.toString()
        moment.type = MomentType.COUNTDOWN
        moment.solarDate = LocalDate(dateTime.year + 1, 1, 1)
        save(moment)

        val moment1 = Moment()
        moment1.image = "https://images.example/default/1.jpg"
        moment1.name = "生日"
        moment1.periodType = -3
        moment1.type = MomentType.BIRTHDAY
        moment1.solarDate = LocalDate(2010, 10, 1)
        save(moment1)
    }

    fun findById(id: Long): Moment? {
        return synchronized(this) {
            // Ids below 1 return null without touching the box; the synchronized block takes the
            // same monitor as the annotated methods.
            if (id >= 1L) momentBox.get(id) else null
        }
    }

    /**
     * The uuid match is case-sensitive, and the first hit is returned when several rows share the
     * uuid.
     */
    @Synchronized
    fun findByUuid(uuid: String): Moment? {
        return momentBox.query()
            .equal(Moment_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst()
    }

    @Synchronized
    fun findAll(): List<Moment> {
        // Every row, deleted and archived ones included.
        return momentBox.all
    }

    @Synchronized
    fun findArchived(): List<Moment> {
        // Deleted rows are excluded even if they are also archived, so no row is in both this list
        // and findDeleted.
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .notNull(Moment_.archivedAt)
            .build()
            .find()
    }

    @Synchronized
    fun findDeleted(): List<Moment> {
        // Any row with deleteAt set, whatever its archivedAt.
        return momentBox.query()
            .notNull(Moment_.deleteAt)
            .build()
            .find()
    }

    @Synchronized
    fun findActive(): List<Moment> {
        // Newest created first.
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .orderDesc(Moment_.createAt)
            .build()
            .find()
    }

    @Synchronized
    fun findNeedUpdate(): List<Moment> {
        // Pending uploads: needUpdate is set and the row is not tied to a calendar event by
        // icsEventUID.
        return momentBox.query()
            .equal(Moment_.needUpdate, true)
            .isNull(Moment_.icsEventUID)
            .build()
            .find()
    }

    @Synchronized
    fun findNonTimeUsageActive(): List<Moment> {
        // type holds the enum name as text, so the exclusion compares strings ignoring case;
        // findNonTimeUsage runs the same query.
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .notEqual(
                Moment_.type,
                MomentType.TIME_USAGE.name,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .orderDesc(Moment_.createAt)
            .build()
            .find()
    }

    @Synchronized
    fun findPeriodic(): List<Moment> {
        // Any nonzero periodType counts, negative values included; the most recently updated come
        // first.
        return momentBox.query()
            .notEqual(Moment_.periodType, 0L)
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .orderDesc(Moment_.updateAt)
            .build()
            .find()
    }

    @Synchronized
    fun findNotified(): List<Moment> {
        // Notification and shortcut lists sort by updateAt descending, unlike the createAt order
        // of findActive.
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .equal(Moment_.showNotification, true)
            .orderDesc(Moment_.updateAt)
            .build()
            .find()
    }

    @Synchronized
    fun findShortcuts(): List<Moment> {
        return momentBox.query()
            .equal(Moment_.showShortcut, true)
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .orderDesc(Moment_.updateAt)
            .build()
            .find()
    }

    /**
     * 返回给定计时之后的下一个计时，到末尾后回到第一个；未给定时返回第一个
     */
    @Synchronized
    fun nextMoment(moment: Moment?): Moment? {
        // Example: with three moments and the given one at index 2, (2 + 1) % 3 = 0 wraps to the
        // first. A moment not in the list makes indexOf return -1, judged by Moment's equals, so
        // (-1 + 1) gives index 0, the first.
        val list = findNonTimeUsageActive()
        if (list.isEmpty()) return null

        return if (moment == null) {
            list[0]
        } else {
            val index = list.indexOf(moment)
            list[(index + 1) % list.size]
        }
    }

    @Synchronized
    fun save(moment: Moment, updateTime: Boolean = true): Long {
        // With updateTime false the caller's updateAt is kept; put returns the stored id, which
        // ObjectBox assigns when the entity is new.
        if (updateTime) moment.updateAt = DateTime()
        return momentBox.put(moment)
    }

    /**
     * save with its defaults: stamps updateAt and returns the id from put.
     */
    fun saveMomentDefault(moment: Moment): Long = save(moment)

    /**
     * Same as saveMomentDefault: save with updateTime left true.
     */
    fun saveMoment(moment: Moment): Long = save(moment)

    /**
     * Removes the moment and its time spans for good, as deleteAll does.
     */
    fun delete(moment: Moment) = deleteAll(listOf(moment))

    @Synchronized
    fun putAll(moment: List<Moment>) {
        // Writes the list as given without stamping updateAt, unlike save; saveAll and storeAll do
        // the same.
        momentBox.put(moment)
    }

    @Synchronized
    fun removeMoment(moment: Moment) {
        // Removes only the moment row, so its time spans stay, unlike in deleteByUuid and
        // deleteAll.
        momentBox.remove(moment)
    }

    @Synchronized
    fun deleteByUuid(uuid: String) {
        // An unknown uuid does nothing.
        val moment = findByUuid(uuid)
        if (moment != null) {
            // Spans go first: removing the moment resets their link to it, so they could no
            // longer be found by it.
            val id = moment.id
            TimeSpanRepository.deleteByMoment(id)
            removeMoment(moment)
        }
    }

    @Synchronized
    fun deleteAll(moments: List<Moment>) {
        // Spans are removed moment by moment before the moments themselves, the same order as in
        // deleteByUuid; an empty list removes nothing.
        moments.forEach { moment ->
            val id = moment.id
            TimeSpanRepository.deleteByMoment(id)
        }
        momentBox.remove(moments)
    }

    @Synchronized
    fun clearAll() {
        // Drops the alarms and every moment row but leaves the time spans; MomentService.clearAll
        // removes those afterwards.
        AlarmService.deleteAllAlarms()
        momentBox.removeAll()
    }

    @Synchronized
    fun removeDuplicateUuids() {
        // For each active non-time-usage moment, every row with the same uuid is fetched, deleted
        // and archived ones included, and all but the first returned are removed. The query sets
        // no order. Removed rows keep their time spans. A row already removed as a duplicate still
        // appears in the outer snapshot, but its uuid then matches a single row, so nothing more
        // goes.
        findNonTimeUsageActive().forEach { moment ->
            val relatedMoments = momentBox.query()
                .equal(Moment_.uuid, moment.uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .find()
            if (relatedMoments.size > 1) {
                (1 until relatedMoments.size).forEach {
                    momentBox.remove(relatedMoments[it])
                }
            }
        }
    }

    @Synchronized
    fun removeDuplicateNames() {
        // The same pass keyed on name, case-sensitive. Rows are sorted by updateAt ascending, so
        // the least recently updated one is kept. Example: three rows named A, updated at t1 < t2
        // < t3, leave only the t1 row.
        findNonTimeUsageActive().forEach { moment ->
            val relatedMoments = momentBox.query()
                .equal(Moment_.name, moment.name, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .order(Moment_.updateAt)
                .build()
                .find()
            if (relatedMoments.size > 1) {
                (1 until relatedMoments.size).forEach {
                    momentBox.remove(relatedMoments[it])
                }
            }
        }
    }

    @Synchronized
    fun removeLinkedEvents(): Long {
        // Removes every row with an icsEventUID, whatever its delete or archive state, and returns
        // how many were removed.
        return momentBox.query()
            .notNull(Moment_.icsEventUID)
            .orderDesc(Moment_.updateAt)
            .build()
            .remove()
    }

    @Synchronized
    fun saveAll(moment: List<Moment>) {
        momentBox.put(moment)
    }

    @Synchronized
    fun markSynced(uuid: String) {
        val moment = findByUuid(uuid)
        if (moment != null) {
            // Clearing the flag drops the moment from findNeedUpdate and, when it has no
            // icsEventUID, puts it in findSynced.
            moment.needUpdate = false
            save(moment)
        }
    }

    @Synchronized
    fun markDeleted(moment: Moment) {
        // One instant stamps both deleteAt and updateAt; the row stays in the box as a soft delete
        // flagged for upload.
        val now = DateTime()
        moment.deleteAt = now
        moment.updateAt = now
        moment.needUpdate = true
        save(moment)
    }

    @Synchronized
    fun storeAll(moments: List<Moment>) {
        momentBox.put(moments)
    }

    @Synchronized
    fun archive(moment: Moment) {
        // Archiving leaves deleteAt null, so the moment moves from the active lists to
        // findArchived and countArchived.
        moment.archivedAt = DateTime()
        moment.needUpdate = true
        save(moment)
    }

    @Synchronized
    fun countActive(): Long {
        // Counters repeat the filters of their find counterparts but return a count without
        // loading entities.
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .build()
            .count()
    }

    @Synchronized
    fun countArchived(): Long {
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .notNull(Moment_.archivedAt)
            .build()
            .count()
    }

    @Synchronized
    fun countByType(type: MomentType): Long {
        // The type is compared by enum name, ignoring case.
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .equal(Moment_.type, type.name, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .count()
    }

    @Synchronized
    fun countOverlapping(): Long {
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .equal(Moment_.isOverlap, true)
            .build()
            .count()
    }

    fun countShortcuts(): Long {
        // Unlike countAllShortcuts, this skips deleted and archived rows.
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .equal(Moment_.showShortcut, true)
            .build()
            .count()
    }


    @Synchronized
    fun countNotifications(): Long {
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .equal(Moment_.showNotification, true)
            .orderDesc(Moment_.updateAt)
            .build()
            .count()
    }

    @Synchronized
    fun countAllShortcuts(): Long {
        // Counts shortcuts across all rows, deleted and archived ones included.
        return momentBox.query()
            .equal(Moment_.showShortcut, true)
            .orderDesc(Moment_.updateAt)
            .build()
            .count()
    }

    @Synchronized
    fun hasNotifications(): Boolean {
        // True exactly when countNotifications would be positive.
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .equal(Moment_.showNotification, true)
            .orderDesc(Moment_.updateAt)
            .build()
            .count() > 0
    }

    @Synchronized
    fun existsById(id: Long): Boolean {
        return when {
            // Ids below 1 short-circuit to false, as in findById.
            id < 1L -> false
            else -> momentBox.query()
                .equal(Moment_.id, id)
                .build()
                .count() > 0
        }
    }

    @Synchronized
    fun existsByUuid(uuid: String): Boolean {
        return momentBox.query()
            .equal(Moment_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .count() > 0
    }

    @Synchronized
    fun existsActiveById(id: Long): Boolean {
        // There is no lower bound on the id here; and() joins the conditions just as plain
        // chaining does.
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .and()
            .equal(Moment_.id, id)
            .build()
            .count() > 0
    }

    @Synchronized
    fun existsTimeUsageById(id: Long, type: MomentType): Boolean {
        return when {
            // Besides the id, the row must have type TIME_USAGE by name, ignoring case; deleted
            // and archived rows still count.
            id < 1L -> false
            else -> momentBox.query()
                .equal(Moment_.id, id)
                .equal(
                    Moment_.type,
                    MomentType.TIME_USAGE.name,
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                )
                .build()
                .count() > 0
        }
    }

    @Synchronized
    fun findAnniversaries(): List<Moment> {
        // Anniversaries and birthdays together, with no delete or archive filter.
        return momentBox.query()
            .`in`(
                Moment_.type,
                arrayOf(
                    MomentType.ANNIVERSARY.name,
                    MomentType.BIRTHDAY.name
                ),
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .build()
            .find()
    }

    @Synchronized
    fun findActiveByType(type: MomentType): List<Moment> {
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .equal(Moment_.type, type.name, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .find()
    }

    @Synchronized
    fun findUpcoming(): List<Moment> {
        // now is captured once, so every row is compared against the same instant; the filter runs
        // in memory on rows the database conditions have already narrowed to active ones.
        val now = DateTime.now()
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .filter { isAfter(now, it) }
            .orderDesc(Moment_.createAt)
            .build()
            .find()
    }

    @Synchronized
    fun findPast(): List<Moment> {
        val now = DateTime.now()
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .filter { isBefore(now, it) }
            .orderDesc(Moment_.createAt)
            .build()
            .find()
    }

    @Synchronized
    fun findNonTimeUsage(): List<Moment> {
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .notEqual(
                Moment_.type,
                MomentType.TIME_USAGE.name,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .orderDesc(Moment_.createAt)
            .build()
            .find()
    }

    @Synchronized
    fun findFirstActiveById(id: Long): Moment? {
        // Like findById, but null for deleted or archived moments, and with no guard on ids below
        // 1.
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .equal(Moment_.id, id)
            .build()
            .findFirst()
    }

    @Synchronized
    fun findAnyActive(): Moment? {
        // The first active row the query returns; no ordering is set.
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .build()
            .findFirst()
    }

    @Synchronized
    fun findLinked(): List<Moment> {
        // Calendar-linked moments, the same rows removeLinkedEvents removes, most recently updated
        // first.
        return momentBox.query()
            .notNull(Moment_.icsEventUID)
            .orderDesc(Moment_.updateAt)
            .build()
            .find()
    }

    @Synchronized
    fun findOverlapping(): List<Moment> {
        // Active rows with isOverlap set; countOverlapping counts the same set.
        return momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .equal(Moment_.isOverlap, true)
            .build()
            .find()
    }
}
