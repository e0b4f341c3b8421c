// Plain stand-in for the ADSuyi ad SDK (cn.admobiletop.adsuyi, not served here); no ad is ever filled: the package name the SDK should see: the real one, read from the innermost base context (so an
// Application that answers getPackageName() with this does not recurse).
package cn.admobiletop.adsuyi.util;

import android.content.Context;
import android.content.ContextWrapper;

public final class SuyiPackageStrategy {
    private SuyiPackageStrategy() {
    }

    public static String getSuyiPackageName(Context context) {
        Context base = context;
        while (base instanceof ContextWrapper && ((ContextWrapper) base).getBaseContext() != null) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        return base.getPackageName();
    }
}
