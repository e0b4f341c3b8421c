/*
 * Declares an empty final class with no fields or methods.
 */
package com.briverex.itime.api.utils;

public final class ProgressResponseBodyKt {
}
