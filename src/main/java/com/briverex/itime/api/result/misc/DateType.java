/*
 * Annotation kept only in source, holding int ids for the two calendar kinds.
 */
package com.briverex.itime.api.result.misc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DateType {
    // 阳历
    int SOLAR = 0x00;

    // 农历
    int LUNAR = 0x01;
}
