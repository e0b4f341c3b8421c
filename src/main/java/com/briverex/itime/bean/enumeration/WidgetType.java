/*
 * Describes each home-screen widget kind. Every constant carries a numeric id, which is the value
 * stored and sent in intents, together with a grid size in cells, a configuration activity and a
 * provider class, all set in the constructor from that id. The static lookups and the nested
 * ObjectBox converter map ids to constants and send unknown ids to T2x2. requestPinWidget asks the
 * launcher to pin a widget of this kind and reports the result through a broadcast.
 * startConfigActivity opens the kind's configuration screen.
 */
package com.briverex.itime.bean.enumeration;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.briverex.itime.service.MyReceiver;
import com.briverex.itime.util.ShareUtils;
import com.briverex.itime.widget.banner.BannerWidgetConfigActivity;
import com.briverex.itime.widget.banner.BannerWidgetProvider;
import com.briverex.itime.widget.large.LargeWidgetConfigActivity;
import com.briverex.itime.widget.large.LargeWidgetProvider;
import com.briverex.itime.widget.medium.MediumWidgetConfigActivity;
import com.briverex.itime.widget.medium.MediumWidgetProvider;
import com.briverex.itime.widget.mini.MiniWidgetConfigActivity;
import com.briverex.itime.widget.mini.MiniWidgetProvider;
import com.briverex.itime.widget.small.SmallWidgetConfigActivity;
import com.briverex.itime.widget.small.SmallWidgetProvider;
import com.briverex.itime.widget.widget1x2.Widget1x2ConfigActivity;
import com.briverex.itime.widget.widget1x2.Widget1x2Provider;
import com.briverex.itime.widget.widget2x1.Widget2x1ConfigActivity;
import com.briverex.itime.widget.widget2x1.Widget2x1Provider;

import io.objectbox.converter.PropertyConverter;

public enum WidgetType {
    T1x1(1),
    T4x3(2),
    T2x2(3),
    T4x1(5),
    T4x2(6),
    @Deprecated MINI_PROGRESS(7),
    @Deprecated MEDIUM_PROGRESS(8),
    T1x2(9),
    T2x1(10);

    /**
     * Ids are not consecutive; no constant uses 4, so lookups send it to the fallback.
     */
    final int id;
    int cellWidth, cellHeight;
    Class<? extends Activity> configActivity;
    Class<? extends AppWidgetProvider> provider;

    /**
     * Any id without a matching branch would leave the cell sizes at 0 and both class fields null,
     * so a new constant needs its own branch here.
     */
    WidgetType(int id) {
        this.id = id;
        if (id == 10) {
            cellWidth = 2;
            cellHeight = 1;
            configActivity = Widget2x1ConfigActivity.class;
            provider = Widget2x1Provider.class;
        } else if (id == 9) {
            cellWidth = 1;
            cellHeight = 2;
            configActivity = Widget1x2ConfigActivity.class;
            provider = Widget1x2Provider.class;
        } else if (id == 6) {
            cellWidth = 4;
            cellHeight = 2;
            configActivity = MediumWidgetConfigActivity.class;
            provider = MediumWidgetProvider.class;
        } else if (id == 5) {
            cellWidth = 4;
            cellHeight = 1;
            configActivity = BannerWidgetConfigActivity.class;
            provider = BannerWidgetProvider.class;
        } else if (id == 2) {
            cellWidth = 4;
            cellHeight = 3;
            configActivity = LargeWidgetConfigActivity.class;
            provider = LargeWidgetProvider.class;
        } else if (id == 1) {
            cellWidth = 1;
            cellHeight = 1;
            configActivity = MiniWidgetConfigActivity.class;
            provider = MiniWidgetProvider.class;
        } else if (id == 3) {
            cellWidth = 2;
            cellHeight = 2;
            configActivity = SmallWidgetConfigActivity.class;
            provider = SmallWidgetProvider.class;
        } else if (id == 7) {
            cellWidth = 1;
            cellHeight = 1;
            configActivity = MiniWidgetConfigActivity.class;
            provider = MiniWidgetProvider.class;
        } else if (id == 8) {
            cellWidth = 1;
            cellHeight = 1;
            configActivity = MiniWidgetConfigActivity.class;
            provider = MiniWidgetProvider.class;
        }
    }

    /**
     * Overloads the generated valueOf(String) with an id lookup; every id not listed, including 3
     * and unknown ones such as 4, returns T2x2.
     */
    public static WidgetType valueOf(int id) {
        switch (id) {
            case 1:
                return T1x1;
            case 2:
                return T4x3;
            case 5:
                return T4x1;
            case 6:
                return T4x2;
            case 7:
                return MINI_PROGRESS;
            case 8:
                return MEDIUM_PROGRESS;
            case 9:
                return T1x2;
            case 10:
                return T2x1;
            default:
                return T2x2;
        }
    }

    /**
     * Mirrors the id field case by case and falls to 3 for T2x2; a null type throws
     * NullPointerException from the switch.
     */
    public static int intValueOf(WidgetType type) {
        switch (type) {
            case T1x1:
                return 1;
            case T4x3:
                return 2;
            case T4x1:
                return 5;
            case T4x2:
                return 6;
            case MINI_PROGRESS:
                return 7;
            case MEDIUM_PROGRESS:
                return 8;
            case T1x2:
                return 9;
            case T2x1:
                return 10;
            default:
                return 3;
        }
    }

    public int getId() {
        return id;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    /**
     * Returns the field set in the constructor; the static overload below chooses from its own
     * table and can give a different class.
     */
    public Class<? extends Activity> getConfigActivity() {
        return configActivity;
    }

    public Class<? extends AppWidgetProvider> getProvider() {
        return provider;
    }

    /**
     * The default label shares the T2x2 arm, so any constant without its own case opens the small
     * configuration screen; a null type throws NullPointerException.
     */
    public static Class<?> getConfigActivity(WidgetType type) {
        switch (type) {
            default:
            case T2x2:
                return SmallWidgetConfigActivity.class;
            case T4x3:
                return LargeWidgetConfigActivity.class;
            case T1x2:
                return Widget1x2ConfigActivity.class;
            case T2x1:
                return Widget2x1ConfigActivity.class;
            case T4x2:
                return MediumWidgetConfigActivity.class;
            case T4x1:
                return BannerWidgetConfigActivity.class;
            case T1x1:
                return MiniWidgetConfigActivity.class;
            case MINI_PROGRESS:
                return MiniWidgetConfigActivity.class;
            case MEDIUM_PROGRESS:
                return MediumWidgetConfigActivity.class;
        }
    }

    /**
     * Returns true only when the launcher supports pinning and accepts the request; the prompts
     * below are shown first and do not stop the attempt.
     */
    public boolean requestPinWidget(Context context, int style) {
        boolean isPinSupport = false;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        isPinSupport = appWidgetManager.isRequestPinAppWidgetSupported();

        LogUtils.d("requestPinWidget",
                isPinSupport,
                id,
                style
        );

        // On this manufacturer's devices a long toast tells users to add the widget from the
        // launcher, and the pin request is still tried afterwards.
        if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            ToastUtils.showLong("VIVO用户请长按系统桌面添加组件");
        } else {
            // The isFirst flag in the private widget preferences makes the permission prompt and
            // the jump to app settings happen at most once per install.
            SharedPreferences preferences = context.getSharedPreferences("widget", Context.MODE_PRIVATE);
            boolean isFirst = preferences.getBoolean("isFirst", true);
            if (isFirst && (ShareUtils.INSTANCE.isXiaomiDevice() || ShareUtils.INSTANCE.isOppoDevice())) {
                Toast.makeText(context, "请授权 桌面快捷方式 权限", Toast.LENGTH_LONG).show();
                AppUtils.launchAppDetailsSettings();
                preferences.edit().putBoolean("isFirst", false).apply();
            }
        }

        // Without pin support the method returns false and sends no callback.
        if (isPinSupport) {
            ComponentName myProvider = new ComponentName(context,
                    getProvider());
            // The callback broadcast to MyReceiver carries the layout style and this type's id, so
            // the receiver can set up whichever widget the launcher creates.
            Intent pinnedWidgetCallbackIntent = new Intent(context, MyReceiver.class);
            pinnedWidgetCallbackIntent.putExtra("layoutStyle", style);
            pinnedWidgetCallbackIntent.putExtra("widgetType", id);
            pinnedWidgetCallbackIntent.setAction("ACTION_PIN_APP_WIDGET");

            // The fixed request code 11 with FLAG_UPDATE_CURRENT reuses a single pending
            // broadcast, so each new request replaces the extras of the previous one;
            // FLAG_IMMUTABLE keeps the launcher from changing them.
            return appWidgetManager.requestPinAppWidget(myProvider, null, PendingIntent.getBroadcast(context,
                    11, pinnedWidgetCallbackIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            return false;
        }
    }

    /**
     * The configuration activity reads the layout style and the widget id from these extras.
     */
    public void startConfigActivity(Context context, int appWidgetId, int style) {
        Intent intent = new Intent(context, getConfigActivity());
        intent.putExtra("layoutStyle", style);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        // NEW_TASK lets the activity start from a context that is not an Activity, such as a
        // receiver or the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Stores a WidgetType as its id in an Integer column.
     */
    public static class WidgetTypeConverter implements PropertyConverter<WidgetType, Integer> {

        @Override
        public WidgetType convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null) {
                return T2x2;
            }
            // Scans every constant and compares by id; the boxed value is unboxed for the
            // comparison.
            for (WidgetType widgetType : WidgetType.values()) {
                if (widgetType.id == databaseValue) {
                    return widgetType;
                }
            }
            // An unknown id such as 4 reads as T2x2, and saving that entity again stores 3.
            return WidgetType.T2x2;
        }

        @Override
        public Integer convertToDatabaseValue(WidgetType entityProperty) {
            // A null property is stored as T2x2's id, 3, so null never reaches the database.
            return entityProperty == null ? T2x2.id : entityProperty.id;
        }
    }

}
