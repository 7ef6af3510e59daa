package transactions

import androidx.lifecycle.MutableLiveData
import app.contracts.ChargeRepository
import app.event.Event
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import io.reactivex.disposables.Disposable
import jp.velmero.core.data.models.GmoModel

/**
 * Pending charge applications (GMO Pay-easy and convenience-store payments) for
 * TorvaTixActivity: the list and the cancel requests run as tasks through execute.
 */
class GmoViewModel(
    val chargeRepository: ChargeRepository,
    val baseSchedulerProvider: SchedulerProvider
) : BaseViewModel() {

    val transactions = MutableLiveData<List<GmoModel>?>()
    val finishEvent = MutableLiveData<Event<Boolean>>()

    /**
     * Starts a task built from this view model; its subscription ends in onCleared.
     */
    fun execute(task: () -> Any) {
        launchJob { task() as Disposable }
    }
}
