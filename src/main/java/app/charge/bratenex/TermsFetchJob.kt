/*
 * Requests the latest terms with two fixed string arguments plus the given token, using the
 * owner's schedulers with its loading flag bound. TermsResponseSetter puts the response in
 * termsState, and ChargeInfoErrorHandler puts errors in apiErrors.
 */
package app.charge.bratenex

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class TermsFetchJob(
    private  val owner : TermsOfServiceViewModel,
    private  val token : String
) : () -> Disposable {
    override fun invoke(): Disposable {
       return  owner.termOfServicesRepository.getLatestTerms("mirai", "android", token)
            .subscribeAndObserveSingle(
                owner.baseSchedulerProvider
            )
            .bindLoadingLiveData(owner.loading)
            .subscribeSingle(ChargeInfoErrorHandler(owner), TermsResponseSetter(owner))
    }
}
