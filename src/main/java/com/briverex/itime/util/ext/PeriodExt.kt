/*
 * Helpers over a MutablePeriod that make its fields non-negative and test which kinds of field it
 * holds or supports.
 */
package com.briverex.itime.util.ext

import com.briverex.itime.util.absInt
import org.joda.time.DurationFieldType
import org.joda.time.MutablePeriod

fun MutablePeriod.normalizeFields() {
    for (fieldType in fieldTypes) {
        set(fieldType, absInt(get(fieldType)))
    }
}

fun MutablePeriod.hasDateFields(): Boolean =
    years != 0
            || months != 0
            || weeks != 0
            || days != 0

fun MutablePeriod.hasTimeFields(): Boolean =
    hours != 0
            || minutes != 0
            ||seconds != 0

/**
 * Tests only whether the period type supports these units, not their values.
 */
fun MutablePeriod.hasSpanFields(): Boolean =
    isSupported(DurationFieldType.seconds()) || isSupported(DurationFieldType.hours()) || isSupported(DurationFieldType.minutes())
