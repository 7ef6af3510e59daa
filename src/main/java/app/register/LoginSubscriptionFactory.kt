/*
 * Each call sends the given EditProfileBody through userRepo.observeEvents, with loading bound.
 * Failures reach apiErrors and responses reach authResult. RegisterViewModel.updateProfile builds
 * one of these from a birth date and a gender.
 */
package app.register

import profile2.EditProfileBody
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class LoginSubscriptionFactory(private val viewModel: RegisterViewModel, private val loginRequest: EditProfileBody) : () -> Disposable {
    override fun invoke(): Disposable = with(viewModel) {
        userRepo.observeEvents(loginRequest)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeBy(
                RegisterErrorHandler(this),
                RegisterResultHandler(this)
            )
    }
}
