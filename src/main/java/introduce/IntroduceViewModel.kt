/*
 * Holds the repositories and scheduler provider that the intro screen's helper classes reach
 * through it, plus the fixed page list.
 */
package introduce

import app.contracts.DorvoTorRepository
import app.contracts.LocalDataRepository
import app.contracts.TermAndServicesRepository
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel

class IntroduceViewModel(
    val localDataRepository: LocalDataRepository,
    val termAndServicesRepository: TermAndServicesRepository,
    val baseSchedulerProvider: SchedulerProvider,
    val dorvoTorRepository: DorvoTorRepository
) : BaseViewModel() {

    val pages: Array<IntroducePage> = IntroducePage.values()

    /**
     * True only for a stored ID that is non-null and not blank. For example, "  " returns false.
     */
    fun hasIssuedId(): Boolean {
        val issuedId = localDataRepository.getUltraId()
        return !issuedId.isNullOrEmpty() && issuedId.isNotBlank()
    }

}
