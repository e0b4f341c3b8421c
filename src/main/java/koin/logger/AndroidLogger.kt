/*
 * Sends Koin log messages to Logcat under the "[Koin]" tag and drops any below the configured
 * level.
 */
package koin.logger

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class AndroidLogger(level: Level = Level.INFO) : Logger(level) {
    private fun logToLogcat(message: String, logLevel: Level) {
        when (logLevel) {
            Level.DEBUG -> Log.d("[Koin]", message)
            Level.INFO -> Log.i("[Koin]", message)
            Level.ERROR -> Log.e("[Koin]", message)
            else -> Log.e("[Koin]", message)
        }
    }

    override fun display(level: Level, msg: String) {
        // Levels compare in enum order, so with INFO configured, DEBUG messages are skipped.
        if (this.level > level) return
        logToLogcat(msg, level)
    }
}
