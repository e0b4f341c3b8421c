// Stand-in for HTextView (com.hanks:htextview-base, not served here): dp to px.
package com.hanks.htextview.base;

import android.content.res.Resources;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
