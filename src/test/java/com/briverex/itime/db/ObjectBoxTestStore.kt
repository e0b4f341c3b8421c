package com.briverex.itime.db

import android.app.Application
import io.objectbox.BoxStore
import org.junit.Assume
import org.robolectric.RuntimeEnvironment

/**
 * Opens the app's store the way the app does (DBBox.open) for one test and deletes it afterwards.
 * ObjectBox's native library is served for Linux x86_64 only (io.objectbox:objectbox-linux): on
 * any other machine (e.g. arm64) whose library can't load, the store tests are skipped here, the
 * one shared assumption; on x86_64 a load failure fails the test.
 */
object ObjectBoxTestStore {
    private val x64 = System.getProperty("os.arch") in setOf("amd64", "x86_64")

    private val nativeLoads: Boolean by lazy {
        try {
            BoxStore.getVersionNative()
            true
        } catch (e: LinkageError) {
            false
        }
    }

    /** Also for tests that boot MyApplication (it opens the store): call it from their @BeforeClass. */
    fun assumeStore() {
        if (!x64) Assume.assumeTrue("ObjectBox native library not available on ${System.getProperty("os.arch")}", nativeLoads)
    }

    fun open() {
        assumeStore()
        DBBox.open(RuntimeEnvironment.getApplication() as Application)
    }

    fun close() {
        if (!x64 && !nativeLoads) return
        DBBox.close()
        DBBox.boxStore.deleteAllFiles()
    }
}
