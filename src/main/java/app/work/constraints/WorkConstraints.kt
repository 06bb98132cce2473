/*
 * Private helpers for a constraint-tracking worker: a log tag and two extension properties whose
 * getters complete a result future, with failure or with retry, each time they are read.
 */
package app.work.constraints

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

private val tag = Logger.tagWithPrefix("ConstraintTrkngWrkr")
private val SettableFuture<ListenableWorker.Result>.hasRunningState get() = this@hasRunningState.set(ListenableWorker.Result.failure())
private val SettableFuture<ListenableWorker.Result>.hasEnqueuedState get() = this@hasEnqueuedState.set(ListenableWorker.Result.retry())
