/*
 * Builds the birth date update request. The repository call gets the view model's scheduler
 * provider and is bound to its shared loading flag. Failures go through EmailErrorHandler to
 * apiErrors, and success goes through DateBirthSuccessHandler. Invoking it subscribes and returns
 * the subscription to the caller.
 */
package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class DateBirthUpdateCall(
    private val viewModel: SettingAccountVM,
    private val dateOfBirth: String
) : () -> Disposable {
    override fun invoke(): Disposable {
        return viewModel.settingRepo.updateBirthDay(dateOfBirth)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLoadingLiveData(viewModel.loading)
            .subscribeSingle(
                onError = EmailErrorHandler(viewModel),
                onSuccess = DateBirthSuccessHandler(viewModel, dateOfBirth)
            )
    }
}
