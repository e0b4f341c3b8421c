/*
 * Manages focus scenes in pomodoroSceneBox. A scene counts as deleted when deleteTime is set: all,
 * liveData and exists skip such scenes, while count and first do not. Deleting a scene by id or
 * clearing the box also removes the related history through PomodoroHistoryRepository.
 */
package com.briverex.itime.db.repository

import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.bean.PomodoroScene_
import com.briverex.itime.db.DBBox
import io.objectbox.android.ObjectBoxLiveData
import org.joda.time.DateTime

object PomodoroSceneRepository {

    private fun getBox() = DBBox.pomodoroSceneBox

    fun all(): List<PomodoroScene> {

        return getBox().query().isNull(PomodoroScene_.deleteTime).build().find()
    }

    fun liveData(): ObjectBoxLiveData<PomodoroScene> {
        return ObjectBoxLiveData(getBox().query().isNull(PomodoroScene_.deleteTime).build())
    }

    fun get(id: Long): PomodoroScene? {
        return getBox().get(id)
    }

    /**
     * Stamps updateTime with the current time before each write.
     */
    fun save(pomodoroScene: PomodoroScene) {
        pomodoroScene.updateTime = DateTime.now()
        getBox().put(pomodoroScene)
    }

    /**
     * Returns true only if a scene with this id was removed. Its history is deleted first, even
     * when no such scene exists.
     */
    fun remove(id: Long): Boolean {
        //同时删除专注历史
        PomodoroHistoryRepository.removeBySceneId(id)
        return getBox().remove(id)
    }

    fun exists(id: Long): Boolean {
        return getBox().query().equal(PomodoroScene_.id, id).isNull(PomodoroScene_.deleteTime)
            .build().count() > 0
    }

    /**
     * Also wipes every history record, not only the ones linked to scenes.
     */
    fun clear() {
        getBox().removeAll()
        PomodoroHistoryRepository.clear()
    }

    /**
     * Returns the scenes whose isSynced flag is false, including deleted ones.
     */
    fun findBySync(): List<PomodoroScene> {
        return getBox().query().equal(PomodoroScene_.isSynced, false).build().find()
    }

    fun count(): Long {
        return getBox().count()
    }

    fun first(): PomodoroScene? {
        return getBox().query().build().findFirst()
    }

}
