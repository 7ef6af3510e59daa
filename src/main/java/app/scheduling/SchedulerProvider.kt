/*
 * Supplies main-thread and IO RxJava schedulers to classes that take it as a constructor argument.
 */
package app.scheduling

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun mainThreadScheduler(): Scheduler
    fun ioScheduler(): Scheduler
}
