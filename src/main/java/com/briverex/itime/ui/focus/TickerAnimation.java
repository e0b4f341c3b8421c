/*
 * Source-retained annotation naming four animation codes, 0 to 3 (none, fade, slide, scale), taken
 * from the nested AnimationOptions holder. DEFAULT_ANIM points at the holder's only instance,
 * created in its static block.
 */
package com.briverex.itime.ui.focus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;


import androidx.annotation.NonNull;

@Retention(RetentionPolicy.SOURCE)
public @interface TickerAnimation {
    /**
     * Interface fields are implicitly static and final, so these are compile-time constants.
     */
    int ANIM_NONE = AnimationOptions.OPTION_NONE;
    int ANIM_FADE = AnimationOptions.OPTION_FADE;
    int ANIM_SLIDE = AnimationOptions.OPTION_SLIDE;
    int ANIM_SCALE = AnimationOptions.OPTION_SCALE;
    @NonNull
    AnimationOptions DEFAULT_ANIM = AnimationOptions.INSTANCE;

    final class AnimationOptions {
        public static final int OPTION_NONE = 0;
        public static final int OPTION_FADE = 1;
        public static final int OPTION_SLIDE = 2;
        public static final int OPTION_SCALE = 3;

        static final AnimationOptions INSTANCE;

        private AnimationOptions() {
        }

        static {
            AnimationOptions instance = new AnimationOptions();
            INSTANCE = instance;
        }
    }
}
