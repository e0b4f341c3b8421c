/*
 * Source-retained annotation naming two state codes, off 0 and on 1, from the nested StateOptions
 * holder, whose static block creates the one instance DEFAULT_STATE refers to.
 */
package com.briverex.itime.ui.focus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;


import androidx.annotation.NonNull;

@Retention(RetentionPolicy.SOURCE)
public @interface TickerState {
    int STATE_OFF = StateOptions.OPTION_OFF;
    int STATE_ON = StateOptions.OPTION_ON;
    @NonNull
    StateOptions DEFAULT_STATE = StateOptions.INSTANCE;

    final class StateOptions {
        public static final int OPTION_OFF = 0;
        public static final int OPTION_ON = 1;

        static final StateOptions INSTANCE;

        private StateOptions() {
        }

        static {
            StateOptions instance = new StateOptions();
            INSTANCE = instance;
        }
    }
}
