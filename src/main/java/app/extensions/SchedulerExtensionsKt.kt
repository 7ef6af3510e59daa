/*
 * Thin wrappers that expose Single's subscribeOn and observeOn under extension names.
 */
package app.extensions

import io.reactivex.Scheduler
import io.reactivex.Single

fun <T> Single<T>.subscribeOnScheduler(scheduler: Scheduler): Single<T> = subscribeOn(scheduler)

fun <T> Single<T>.observeOnScheduler(scheduler: Scheduler): Single<T> = observeOn(scheduler)
