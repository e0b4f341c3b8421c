// Plain stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi, not served here); no ad is ever filled: dp to px.
package cn.admobiletop.adsuyi.util;

import android.content.res.Resources;

public final class ADSuyiDisplayUtil {
    private ADSuyiDisplayUtil() {
    }

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
