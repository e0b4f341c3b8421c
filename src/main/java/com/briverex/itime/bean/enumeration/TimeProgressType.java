/*
 * Int constants for the range a time progress covers, from today up to a custom range, retained
 * only in source for both Java and Kotlin.
 */
package com.briverex.itime.bean.enumeration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface TimeProgressType {
    int TODAY = 0, WEEK = 1, MONTH = 2, YEAR = 3, CUSTOM = 4;

    /**
     * Repeats the same five values so they can also be reached through the companion field; each
     * one must stay equal to its outer constant.
     */
    final class Companion {
        private Companion() {
        }

        public static final int TODAY = 0, WEEK = 1, MONTH = 2, YEAR = 3, CUSTOM = 4;

        /**
         * The single shared instance, since the private constructor allows no other.
         */
        static final Companion $$INSTANCE = new Companion();
    }

    @NotNull
    Companion companion = Companion.$$INSTANCE;
}
