package termsagreement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contracts.LocalDataRepository
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.responses.TermAndServiceResponseModel

/**
 * Holds the repository and scheduler provider. termAndService holds the terms the intro screen
 * saved before opening the terms screen.
 */
class TermsPresenter(
    private val localDataRepository: LocalDataRepository,
    private val baseSchedulerProvider: SchedulerProvider
) : BaseViewModel() {

    val termAndService: LiveData<TermAndServiceResponseModel?> =
        MutableLiveData(localDataRepository.getTermAndServices())
}
