package com.briverex.itime.util.ext

import com.briverex.itime.util.absInt
import org.joda.time.DurationFieldType
import org.joda.time.b0_2

fun b0_2.normalizeFields() {
    for (fieldType in fieldTypes) {
        H(fieldType, absInt(U(fieldType)))
    }
}

fun b0_2.hasDateFields(): Boolean =
    n0() != 0
            || k0() != 0
            || m0() != 0
            || g0() != 0

fun b0_2.hasTimeFields(): Boolean =
    h0() != 0
            || j0() != 0
            ||l0() != 0

fun b0_2.hasSpanFields(): Boolean =
    f(DurationFieldType.l()) || f(DurationFieldType.g()) || f(DurationFieldType.j())
