@file:JvmName("CommonKt")

package com.selmerix.archeryandroid.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One thread runs blocks one at a time, in submission order.
 */
private val IO_EXECUTOR = Executors.newSingleThreadExecutor()

/**
 * Runs the block on a dedicated single background thread.
 */
fun ioThread(f: () -> Unit) {
    IO_EXECUTOR.execute(f)
}
