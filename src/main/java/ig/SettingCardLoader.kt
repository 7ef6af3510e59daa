package ig

import app.config.AppSettings
import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy

class SettingCardLoader(
        private val viewModel: SettingCardViewModel
    ) : () -> Disposable {
        override fun invoke(): Disposable {
            // A missing keyAndSalt, or a null second value, becomes an empty auth string, so the
            // lookup still runs. A non-String value throws here.
            val auth = AppSettings.keyAndSalt?.second as String? ?: ""
            val cardObs = viewModel.unoRepository.findCardWithFlag(auth, false)
            val infoObs = viewModel.authenticationRepository.getStatusIssueOrActivate()

            // zip waits for both calls and hands both results to the screen's events. If
            // either fails, the other is disposed and the error goes to apiErrors.
            return Single.zip(cardObs, infoObs,
                BiFunction { card, status -> viewModel.activeUnoInfo.postValue(card); status?.let { viewModel.issueOrActivateResult.postValue(it) }; true }
            )
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLoadingLiveData(viewModel.loading)
            .subscribeBy(
                onError = SettingCardErrorHandler(viewModel)
            )
        }
    }
