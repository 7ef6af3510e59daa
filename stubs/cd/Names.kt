// Renamed names of RxJava 2's io.reactivex.schedulers.Schedulers, as R8 left them in the first commit's
// code; each hands on to the real member.
package cd

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object a_2 {
    @JvmField val c: Scheduler = Schedulers.io()
}
