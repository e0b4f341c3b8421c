package com.briverex.itime.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import app.moment.MomentRepository
import app.moment.WidgetRepository
import com.blankj.utilcode.util.k0_2
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.service.worker.RefreshWorker
import com.briverex.itime.util.ShareUtils

class MyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        k0_2.l("MyReceiver onReceive:${intent.action}")
        when {
            Intent.ACTION_BOOT_COMPLETED == intent.action -> {
                Log.d("iTime", "On boot completed")
                // After boot, work is scheduled only when at least one moment is active; with
                // none, nothing starts.
                if (MomentRepository.countActive() > 0) {
                    RefreshWorker.scheduleRefresh(context)
                    // less than android 12 start app service
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        ShareUtils.startAppService(context)
                    }
                }
            }

            Intent.ACTION_DATE_CHANGED == intent.action -> {
                RefreshWorker.onDateChanged(context)
            }

            Intent.ACTION_CONFIGURATION_CHANGED == intent.action -> {
                k0_2.l("ACTION_DATE_CHANGED")
            }

            "ACTION_PIN_APP_WIDGET" == intent.action -> {
                //request pin new widget start configuration
                val type = intent.getIntExtra("widgetType", 0)
                val style = intent.getIntExtra("layoutStyle", 0)
                k0_2.l("requestPinWidget: type-$type ; style-$style")
                WidgetType.valueOf(type)
                // Only the first unconfigured widget of the requested type gets configured. If
                // there is none, the broadcast does nothing.
                val widget = WidgetRepository.findUnconfiguredByTypes(type).firstOrNull()
                if (widget != null) {
                    // The widget id is narrowed to Int for the configuration activity.
                    widget.type.startConfigActivity(context, widget.id.toInt(), style)
                }
            }
        }
    }
}
