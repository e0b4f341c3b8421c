/*
 * Treats the settings box as holding a single record. findFirst returns the first stored record,
 * and if the box is empty it creates, saves and returns a default one.
 */
package com.briverex.itime.db.repository

import com.briverex.itime.bean.DetailSettings
import com.briverex.itime.db.DBBox
import io.objectbox.Box

object DetailSettingsRepository {
    fun getBox(): Box<DetailSettings> = DBBox.detailSettingsBox

    fun findFirst() : DetailSettings{
        val all = getBox().all
        return if (all.isEmpty()){
            val detailSettings = DetailSettings()
            getBox().put(detailSettings)
            detailSettings
        }else{
            all.first()
        }
    }

    fun put(settings: DetailSettings) {
        getBox().put(settings)
    }
}
