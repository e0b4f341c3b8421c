/*
 * Manages Label records in the ObjectBox label box: seeding default labels, looking labels up by
 * id or name, filtering them per moment and exposing them as LiveData. Names are compared
 * case-sensitively. addLabel refuses a name that already exists, while saveLabel writes without
 * that check.
 */
package app.moment

import android.content.Context
import com.briverex.itime.R
import com.briverex.itime.bean.Label
import com.briverex.itime.bean.Label_
import com.briverex.itime.db.DBBox
import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.query.QueryBuilder

object LabelRepository {
    private fun isEnabledForMoment(momentId: Long, label: Label) =
        label.enabledMoments.map { it.id }.contains(momentId)

    fun countLabels() = DBBox.labelBox.count()
    /**
     * Each default goes through addLabel, so any name already present is skipped and seeding twice
     * adds no duplicates.
     */
    fun addDefaultLabels(context: Context) {
        Label().apply {
            name = context.getString(R.string.tag_study)
        }.let {
            addLabel(it)
        }
        Label().apply {
            name = context.getString(R.string.tag_work)
        }.let {
            addLabel(it)
        }
        Label().apply {
            name = context.getString(R.string.tag_holiday)
        }.let {
            addLabel(it)
        }
    }

    /**
     * The id must be non-null, because the !! operator throws on null instead of returning false.
     */
    fun existsById(id: Long?): Boolean =
        DBBox.labelBox.query().equal(Label_.id, id!!).build().count() > 0

    fun existsByName(name: String?): Boolean {
        DBBox.labelBox.query().equal(Label_.name, name, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .count().let { return it > 0 }
    }

    fun getAllLabels(): List<Label> =
        DBBox.labelBox.query().build().find()

    fun getLabelsForMoment(momentId: Long): List<Label> {
        // The filter runs in memory over every label and checks whether momentId is among that
        // label's enabledMoments ids.
        return DBBox.labelBox.query()
            .filter {
                isEnabledForMoment(momentId, it)
            }
            .build()
            .find()
    }

    fun getLabelById(id: Long): Label? =
        DBBox.labelBox.get(id)

    fun getLabelByName(name: String?): Label? =
        DBBox.labelBox.query().equal(Label_.name, name, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().findFirst()

    fun addLabel(label: Label): Long {
        if (existsByName(label.name)) {
            // -1 signals a duplicate name; otherwise the id returned by put is passed back.
            return -1
        }
        return DBBox.labelBox.put(label)
    }

    /**
     * The LiveData re-runs the query and emits the whole label list whenever the label box
     * changes.
     */
    fun observeLabels(): ObjectBoxLiveData<Label> = ObjectBoxLiveData(DBBox.labelBox.query().build())

    fun saveLabel(label: Label) = DBBox.labelBox.put(label)

    fun removeLabelById(id: Long) {
        DBBox.labelBox.remove(id)
    }

    fun removeLabel(label: Label) {
        DBBox.labelBox.remove(label)
    }

    fun removeAllLabels() = DBBox.labelBox.removeAll()
}
