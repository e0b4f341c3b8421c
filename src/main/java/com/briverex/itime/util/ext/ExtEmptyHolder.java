/*
 * Declares an empty final class with no members or behaviour.
 */
package com.briverex.itime.util.ext;

public final class ExtEmptyHolder {
}
