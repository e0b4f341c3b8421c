/*
 * Builds ObjectBox LiveData queries over moments, always leaving out any with a deleteAt or
 * archivedAt value. getMomentsLiveData maps label ids onto all moments, one built-in moment type,
 * or moments linked to user labels, using the same negative ids as the label selection.
 */
package com.briverex.itime.bean.model

import androidx.lifecycle.ViewModel
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Label_
import com.briverex.itime.bean.Moment
import com.briverex.itime.bean.Moment_
import com.briverex.itime.db.DBBox
import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.query.QueryBuilder

class MomentModel : ViewModel() {

    private var momentLiveData: ObjectBoxLiveData<Moment>? = null
    private var tagMomentsLiveData: ObjectBoxLiveData<Moment>? = null


    /**
     * Matches the type column against the enum's name, ignoring case.
     */
    private fun getLabelLiveData(type: MomentType): ObjectBoxLiveData<Moment> {
        val builder = DBBox.momentBox.query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .equal(Moment_.type, type.name, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        return ObjectBoxLiveData(builder.build())
    }

    fun getMomentLiveData(momentId: Long): ObjectBoxLiveData<Moment> {
        // The first query built is kept in momentLiveData and returned on later calls, whatever
        // momentId they pass.
        return momentLiveData ?: (ObjectBoxLiveData(
            DBBox.momentBox.query()
                .isNull(Moment_.deleteAt)
                .isNull(Moment_.archivedAt)
                .equal(Moment_.id, momentId)
                .build()
        ).also { momentLiveData = it })
    }

    fun getMomentsLiveData(tagId: LongArray): ObjectBoxLiveData<Moment> {
        // The first id found wins, in the order 0, -2, -1, -5, -4, -3; only the 0 case sorts, with
        // the newest createAt first.
        return when {
            tagId.contains(0L) ->
                ObjectBoxLiveData(
                    DBBox.momentBox.query()
                        .isNull(Moment_.deleteAt)
                        .isNull(Moment_.archivedAt)
                        .orderDesc(Moment_.createAt)
                        .build()
                )
            tagId.contains(-2L) -> getLabelLiveData(MomentType.COUNT)
            tagId.contains(-1L) -> getLabelLiveData(MomentType.COUNTDOWN)
            tagId.contains(-5L) -> getLabelLiveData(MomentType.TIME_PROGRESS)
            tagId.contains(-4L) -> getLabelLiveData(MomentType.ANNIVERSARY)
            tagId.contains(-3L) -> getLabelLiveData(MomentType.BIRTHDAY)
            else -> {
                val builder = DBBox.momentBox.query()
                    .isNull(Moment_.deleteAt)
                    .isNull(Moment_.archivedAt)
                // Joins through the labels relation, so a moment matches if any of its labels has
                // an id in tagId; for example, [3, 8] gives moments tagged 3 or 8.
                builder.link(Moment_.labels)
                    .`in`(Label_.id, tagId)
                ObjectBoxLiveData(builder.build()).also {
                    tagMomentsLiveData = it
                }
            }
        }
    }
}
