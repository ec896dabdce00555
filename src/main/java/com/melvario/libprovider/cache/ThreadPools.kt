/*
 * Holds one shared cached thread pool, which reuses idle threads and starts new ones on demand.
 */
package com.melvario.libprovider.cache

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * description ：线程池
 */
object ThreadPools {

    private val CACHE_THREAD_POOL = Executors.newCachedThreadPool()

    val threadPool: ExecutorService
        get() = CACHE_THREAD_POOL

}
