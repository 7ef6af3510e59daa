package app.scheduling

import hc.o_2
import ic.b_2

/**
 * Neither scheduler is stored here; each call reads it again.
 */
class DefaultSchedulerProvider : SchedulerProvider {
    override fun mainThreadScheduler(): b_2 = ic.a_2.a()
    override fun ioScheduler(): o_2 = cd.a_2.c
}
