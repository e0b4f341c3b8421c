/*
 * Int constants for an alert's run state; the annotation is retained only in source, so at runtime
 * the values are plain ints.
 */
package com.briverex.itime.bean.enumeration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AlertStatus {
    int FIRST_EXECUTE = 0,
            DONE = 1,
            FAILED = 2,
            SUCCESS = 3;
}
