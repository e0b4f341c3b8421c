/*
 * Builds a Koin application bound to an Android context with Android logging; startKoin delegates
 * to the logger variant at INFO level.
 */
package app.koin

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level

object KoinStarter {

    @JvmStatic
    fun startKoin(context: Context): KoinApplication {
        return startKoinWithLogger(context)
    }

    @JvmStatic
    fun startKoinWithLogger(context: Context, androidLoggerLevel: Level = Level.INFO): KoinApplication {
        // Only the context and logger are configured here; no modules are loaded.
        return KoinApplication.init()
            .let { appDeclaration -> appDeclaration.androidContext(context) }
            .let { app -> app.androidLogger(androidLoggerLevel) }
    }
}
