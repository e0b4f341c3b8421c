/*
 * Collects boot tasks, each given the application context stored by init. start runs the other
 * tasks on a shared cached thread pool and the main-thread tasks on the calling thread. await
 * blocks on a latch that counts the background tasks that need waiting. init must come before
 * addTask, since the context is lateinit.
 */
package com.briverex.itime.util.launchstarter

import android.content.Context
import boot.BootTask
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * Runs the start-up tasks: main-thread tasks in start() itself, the others on a thread pool.
 * await() blocks until every task that needs waiting has finished.
 */
class LaunchStarter private constructor() {

    private val tasks = mutableListOf<BootTask>()
    private var latch = CountDownLatch(0)

    fun addTask(task: BootTask): LaunchStarter {
        task.context = context
        tasks.add(task)
        return this
    }

    fun start() {
        // Main-thread tasks are left out of the count, since they finish inside start. With no
        // waiting background tasks the count is 0, so await returns at once.
        latch = CountDownLatch(tasks.count { it.needWait() && !it.runOnMainThread() })
        for (task in tasks.filter { !it.runOnMainThread() }) {
            executor.execute {
                try {
                    task.run()
                } finally {
                    // Placed in finally, so a task that throws still releases await.
                    if (task.needWait()) latch.countDown()
                }
            }
        }
        tasks.filter { it.runOnMainThread() }.forEach { it.run() }
    }

    fun await() {
        latch.await()
    }

    companion object {
        private lateinit var context: Context
        private val executor = Executors.newCachedThreadPool()

        fun init(context: Context) {
            this.context = context.applicationContext
        }

        fun createInstance(): LaunchStarter = LaunchStarter()
    }
}
