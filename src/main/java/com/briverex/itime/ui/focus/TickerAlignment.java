/*
 * Source-retained annotation naming four alignment codes, 0 to 3, copied from the nested
 * AlignmentOptions holder. DEFAULT_ALIGN refers to that holder's single instance, which its static
 * block creates behind a private constructor.
 */
package com.briverex.itime.ui.focus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;


import androidx.annotation.NonNull;

/**
 * With SOURCE retention the annotation is dropped at compile time and only the int constants
 * remain.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TickerAlignment {
    int ALIGN_START = AlignmentOptions.OPTION_START;
    int ALIGN_CENTER = AlignmentOptions.OPTION_CENTER;
    int ALIGN_END = AlignmentOptions.OPTION_END;
    int ALIGN_STRETCH = AlignmentOptions.OPTION_STRETCH;
    @NonNull
    AlignmentOptions DEFAULT_ALIGN = AlignmentOptions.INSTANCE;

    final class AlignmentOptions {
        public static final int OPTION_START = 0;
        public static final int OPTION_CENTER = 1;
        public static final int OPTION_END = 2;
        public static final int OPTION_STRETCH = 3;

        static final AlignmentOptions INSTANCE;

        private AlignmentOptions() {
        }

        static {
            AlignmentOptions instance = new AlignmentOptions();
            INSTANCE = instance;
        }
    }
}
