/*
 * Holds terms-of-service data set by callers and derives its text and whether the agree button is
 * enabled.
 */
package app.charge.bratenex

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.contracts.TermAndServicesRepository
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.responses.TermAndServiceResponseModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class TermsOfServiceViewModel(
    val baseSchedulerProvider: SchedulerProvider,
    val termOfServicesRepository: TermAndServicesRepository,
) : BaseViewModel() {

    /**
     * Public and mutable, so callers set the fetched terms here; this class never loads them
     * itself.
     */
    val termsState: MutableStateFlow<TermAndServiceResponseModel?> = MutableStateFlow(null)

    val termsContent =
        termsState.map { it?.content }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * True only when the content is non-blank and the base class's loading value is false, so it
     * stays false while content is null or blank.
     */
    val isAgreeButtonEnabled = combine(
        termsContent,
        loading.asFlow(),
        transform = { termsContent, loading -> (termsContent.isNullOrBlank().not() && loading.not()) }
    ).stateIn(viewModelScope, SharingStarted.Lazily, false)
}
