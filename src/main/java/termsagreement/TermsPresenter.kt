package termsagreement

import app.contracts.LocalDataRepository
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel

/**
 * Holds the repository and scheduler provider and declares no members of its own.
 */
class TermsPresenter(
    private val localDataRepository: LocalDataRepository,
    private val baseSchedulerProvider: SchedulerProvider
) : BaseViewModel()
