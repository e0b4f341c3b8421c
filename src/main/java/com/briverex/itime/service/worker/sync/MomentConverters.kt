/*
 * Converts sync data between the local Moment bean and the WebMoment API result, copying the same
 * set of fields in both directions. applyWebMoment overwrites an existing Moment in place,
 * toMoment builds a new one, and toWebMoment goes back the other way. Each direction changes
 * periodType's type, but only the Moment-to-web direction copies id.
 */
package com.briverex.itime.service.worker.sync

import com.briverex.itime.api.result.WebMoment
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment

/**
 * Returns the same instance it changes; id is not assigned here, so a Moment updated from the
 * server keeps its local id.
 */
fun Moment.applyWebMoment(webMoment: WebMoment): Moment {
    name = webMoment.name
    note = webMoment.note
    image = webMoment.image
    uuid = webMoment.uuid
    solarDate = webMoment.solarDate
    time = webMoment.time
    periodType = webMoment.periodType.toInt()
    dateType = webMoment.dateType
    startDate = webMoment.startDate
    deleteAt = webMoment.deleteAt
    updateAt = webMoment.updateAt
    createAt = webMoment.createAt
    pauseAt = webMoment.pauseAt
    type = webMoment.type
    sourceSolarDate = webMoment.sourceSolarDate
    return this
}

fun WebMoment.toMoment(): Moment {
    val moment = Moment()
    moment.createAt = createAt
    moment.updateAt = updateAt
    moment.deleteAt = deleteAt
    moment.name = name
    moment.note = note
    moment.image = image
    moment.uuid = uuid
    moment.solarDate = solarDate
    moment.periodType = periodType.toInt()
    moment.pauseAt = pauseAt
    moment.time = time
    moment.dateType = dateType
    moment.startDate = startDate
    // A missing type from the server becomes COUNTDOWN, whereas applyWebMoment copies a null type
    // as it is.
    moment.type = type ?: MomentType.COUNTDOWN
    moment.sourceSolarDate = sourceSolarDate
    // The new id is current millis plus a random 0–99999, e.g. 5000 ms with a random 0.25 gives
    // 5000 + 25000 = 30000.
    moment.id = System.currentTimeMillis() + (Math.random() * 100000).toLong()
    return moment
}

fun Moment.toWebMoment(): WebMoment {
    return WebMoment().also {
        it.createAt = createAt
        it.updateAt = updateAt
        it.deleteAt = deleteAt
        it.name = name
        it.note = note
        it.image = image
        it.uuid = uuid
        // Assigned without the toInt() conversion the other two functions apply.
        it.periodType = periodType
        it.type = type
        it.id = id
        it.solarDate = solarDate
        it.startDate = startDate
        it.pauseAt = pauseAt
        it.time = time
        it.dateType = dateType
        it.sourceSolarDate = sourceSolarDate
    }
}
