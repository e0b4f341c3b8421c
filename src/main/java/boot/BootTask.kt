package boot

import android.content.Context

/**
 * A start-up task run by LaunchStarter. Tasks run on a background thread unless
 * [runOnMainThread] says otherwise; LaunchStarter.await() waits for those whose [needWait] is true.
 */
abstract class BootTask {

    /** The application context, set when the task is added to a LaunchStarter. */
    lateinit var context: Context

    abstract fun run()

    open fun runOnMainThread(): Boolean = false

    open fun needWait(): Boolean = false
}
