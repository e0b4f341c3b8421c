/*
 * Adds up every history entry's duration and returns zero for an empty list, because reduce would
 * throw.
 */
package com.briverex.itime.util.ext

import com.briverex.itime.bean.PomodoroHistory
import org.joda.time.Duration

fun List<PomodoroHistory>.sumDurations(): Duration =
    if (isEmpty()) Duration.ZERO else this.map { it.duration }.reduce { acc, duration -> acc.plus(duration) }
