/*
 * Thin wrapper over progressBox for progress widget records, giving plain list, put, get and
 * delete calls. get returns null for an unknown id, and remove returns whether a record was
 * deleted.
 */
package com.briverex.itime.db.repository

import com.briverex.itime.bean.ProgressWidget
import com.briverex.itime.db.DBBox

/**
 * 进度小部件数据库操作类
 */
@Deprecated("")
object ProgressWidgetRepository {

    private fun getBox() = DBBox.progressBox

    fun all(): List<ProgressWidget> {
        return getBox().all
    }

    fun put(progressWidget: ProgressWidget) {
        getBox().put(progressWidget)
    }

    fun removeAll() {
        getBox().removeAll()
    }

    fun remove(id: Long): Boolean {
        return getBox().remove(id)
    }

    fun get(id: Long): ProgressWidget? {
        return getBox().get(id)
    }
}
