package app.work

import android.content.Context
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkManager
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.KoinApplication

/**
 * Builds a WorkManager configuration whose worker factory first asks Koin for workers, with
 * DelegatingWorkerFactory falling back to default creation when Koin returns none.
 */
private fun KoinApplication.setupWorkManager() {
    val workManagerFactory = DelegatingWorkerFactory().apply {
        addFactory(KoinWorkerFactory())
    }
    Configuration.Builder().apply {
        setWorkerFactory(workManagerFactory)
    }.build().also {
        // The Context must be registered in Koin. WorkManager allows only one initialize call per
        // process.
        WorkManager.initialize(koin.get<Context>(), it)
    }
}

/**
 * Initializes WorkManager with a worker factory backed by Koin.
 */
fun KoinApplication.install() {
    setupWorkManager()
}
