package constants

import app.constants.WidgetConstants

object Constants {
    /** Toolbar and status bar colour of the plain fragment screens. */
    @JvmField
    val TOOLBAR_COLOR: Int = WidgetConstants.DEFAULT_COLOR

    /** Object of the MessageEvent sent once an activity has been created. */
    const val ACTIVITY_CREATED = "ACTIVITY_CREATED"
}
