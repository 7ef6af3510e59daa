/*
 * Backs SchedulerProvider with RxAndroid's main-thread scheduler and RxJava's shared IO scheduler.
 */
package app.scheduling

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultSchedulerProvider : SchedulerProvider {
    override fun mainThreadScheduler(): Scheduler = AndroidSchedulers.mainThread()
    override fun ioScheduler(): Scheduler = Schedulers.io()
}
