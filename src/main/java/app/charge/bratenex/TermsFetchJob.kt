package app.charge.bratenex

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class TermsFetchJob(
    private  val owner : TermsOfServiceViewModel,
    private  val token : String
) : () -> jc.b_2 {
    /**
     * Always passes the fixed "mirai" argument with the caller's token; results go to
     * TermsResponseSetter, failures to ChargeInfoErrorHandler.
     */
    override fun invoke(): jc.b_2 {
       return  owner.termOfServicesRepository.getLatestTerms("mirai", "android", token)
            .subscribeAndObserveSingle(
                owner.baseSchedulerProvider
            )
            .bindLoadingLiveData(owner.loading)
            .subscribeSingle(ChargeInfoErrorHandler(owner), TermsResponseSetter(owner))
    }
}
