/*
 * Handles system and app broadcasts that keep widgets current. After boot it schedules periodic
 * refreshes, but only if at least one active moment exists. On a date change it schedules a single
 * refresh. On a pin request it opens the configuration screen for the first unconfigured widget of
 * the requested type.
 */
package com.briverex.itime.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import app.moment.MomentRepository
import app.moment.WidgetRepository
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.service.worker.RefreshWorker
import com.briverex.itime.util.ShareUtils

class MyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        LogUtils.d("MyReceiver onReceive:${intent.action}")
        when {
            Intent.ACTION_BOOT_COMPLETED == intent.action -> {
                Log.d("iTime", "On boot completed")
                // With no active moments, nothing is scheduled after boot.
                if (MomentRepository.countActive() > 0) {
                    RefreshWorker.enqueuePeriodic(context)
                    // less than android 12 start app service
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        // Starting AppService posts its foreground notification, and the service
                        // stops itself 15 seconds after its last command.
                        ShareUtils.startAppService(context)
                    }
                }
            }

            Intent.ACTION_DATE_CHANGED == intent.action -> {
                // Enqueues a one-time refresh on a date change, alongside any periodic work
                // already scheduled.
                RefreshWorker.enqueueOneTime(context)
            }

            Intent.ACTION_CONFIGURATION_CHANGED == intent.action -> {
                LogUtils.d("ACTION_DATE_CHANGED")
            }

            "ACTION_PIN_APP_WIDGET" == intent.action -> {
                //request pin new widget start configuration
                val type = intent.getIntExtra("widgetType", 0)
                // Both type and style default to 0 when the extras are missing.
                val style = intent.getIntExtra("layoutStyle", 0)
                LogUtils.d("requestPinWidget: type-$type ; style-$style")
                WidgetType.valueOf(type)
                // Only the first unconfigured widget of that type is used. If there is none,
                // nothing happens.
                val widget = WidgetRepository.findUnconfiguredByTypes(intArrayOf(type)).firstOrNull()
                if (widget != null) {
                    // The style comes from the broadcast, not from the stored widget, and the
                    // widget id is narrowed with toInt.
                    widget.type.startConfigActivity(context, widget.id.toInt(), style)
                }
            }
        }
    }
}
