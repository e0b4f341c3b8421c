/*
 * Lists premium durations and turns each into a Joda-Time period that can be added to dates.
 */
package com.briverex.itime.api.result.enums;

import org.joda.time.ReadablePeriod;
import org.joda.time.Years;
import org.joda.time.Months;

public enum PremiumDurationType {
    // 永久
    PERMANENT,
    // 年
    YEARLY,
    // 月
    MONTHLY,
    // 三年
    THREE_YEAR,
    // 五年
    FIVE_YEAR,
    // 季度
    QUARTER,
    // 半年
    HALF_YEAR;

    public ReadablePeriod toPeriod() {
        switch (this) {
            case YEARLY:
                return Years.ONE;
            case MONTHLY:
                return Months.ONE;
            case THREE_YEAR:
                return Years.THREE;
            case FIVE_YEAR:
                return Years.years(5);
            case QUARTER:
                return Months.months(3);
            case HALF_YEAR:
                return Months.months(6);
            case PERMANENT:
                // PERMANENT has no finite span, so it maps to a sixty-year period.
                return Years.years(60);
        }
        // Reached only if a constant is added without its own case, since all seven are handled
        // above.
        throw new IllegalStateException("Unexpected value: " + this);
    }
}
