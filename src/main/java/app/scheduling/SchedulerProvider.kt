package app.scheduling

import hc.o_2
import ic.b_2

/**
 * Lets callers get their schedulers through this interface so another implementation can be
 * supplied in place of the default.
 */
interface SchedulerProvider {
    fun mainThreadScheduler(): b_2
    fun ioScheduler(): o_2
}
