/*
 * Int constants choosing the current or the next anniversary; at runtime they are plain ints.
 */
package com.briverex.itime.bean.enumeration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnniversaryMode {
    int CURRENT = 0;
    int NEXT = 1;
}
