/*
 * Int constants for what happens to an item when it expires: nothing, archive or delete.
 */
package com.briverex.itime.bean.enumeration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExpiryAction {
    int NONE = 0, ARCHIVED = 1, DELETED = 2;
}
