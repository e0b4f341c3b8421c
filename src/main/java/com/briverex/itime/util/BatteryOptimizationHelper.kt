/*
 * Wakes the device and asks for exemption from battery optimization. acquireWakeLock turns the
 * screen on and keeps the screen and CPU awake for a fixed time. requestIgnoreBatteryOptimization
 * shows the system exemption request for a fixed package name, and if that launch throws it opens
 * the general battery-optimization settings list instead.
 */
package com.briverex.itime.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

/**
 * 电池优化忽略帮助类
 * 提供请求忽略电池优化的功能
 */
object BatteryOptimizationHelper {
    /**
     * 点亮屏幕并短暂持有唤醒锁
     */
    fun acquireWakeLock(manager: PowerManager? = null) {
        // Without a manager argument the application-wide PowerManager is used. Neither lock is
        // kept in a field, so each one is released only by its 10000 ms timeout;
        // ACQUIRE_CAUSES_WAKEUP turns the screen on as the first lock is taken.
        val pm = manager ?: Utils.getApp().getSystemService(Context.POWER_SERVICE) as PowerManager
        pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK
                        or PowerManager.ACQUIRE_CAUSES_WAKEUP
                        or PowerManager.ON_AFTER_RELEASE, "com.briverex.itime:wake_lock")
                .acquire(10000L)
        // The partial lock keeps the CPU running for the same 10 s even if the screen goes off.
        pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.briverex.itime:cpu_lock")
                .acquire(10000L)
    }


    /**
     * 尝试打开电池优化设置界面
     */
    private fun openBatterySettings(context: Context) {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(e.message)
        }
    }

    /**
     * 检查应用是否已经忽略了电池优化
     * @param activity 上下文对象
     * @return 如果应用已忽略电池优化返回true，否则返回false
     */
    fun isIgnoringBatteryOptimizations2(activity: Context): Boolean {
        val mPowerManager: PowerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        return mPowerManager.isIgnoringBatteryOptimizations("com.example.countdown")
    }

    /**
     * 请求忽略电池优化（仅在需要时）
     * @param context 上下文对象
     */
    fun requestIgnoreBatteryOptimization(context: Context) {
        try {
            val intent = Intent()
            // The system request is launched only when the package is not already exempt; any
            // exception from the lookup or the launch falls through to the settings screen.
            if (!isIgnoringBatteryOptimizations2(context)) {
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:com.example.countdown")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            // 失败时打开电池优化设置界面
            openBatterySettings(context)
            LogUtils.e(e.message)
        }
    }
}
