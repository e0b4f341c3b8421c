package com.briverex.itime.util

class C {

    /**
     * A native method that is implemented by the 'itime' native library,
     * which is packaged with this application.
     */
    external fun c(
        rateLimit: Int,
        limitPos: Int,
        limitReady: Int,
        limitNobilities: Int,
        limitReturns: Int
    )

    external fun k(): String

    external fun s(): String

    external fun m(encoded: String): String

    companion object {
        // Used to load the 'itime' library on application startup.
        init {
            // Runs once, when C is first initialized, so the library is loaded before any external
            // method is called.
            System.loadLibrary("itime")
        }
    }
}
