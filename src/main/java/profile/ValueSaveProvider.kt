/*
 * When invoked, sends the stored value to settingRepo.changePhoneNumber using the view model's
 * schedulers and loading binding, routes errors to ErrorReporter and successes to
 * SavedValueUpdater with the same value, and returns the Disposable for the caller to dispose.
 */
package profile

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

/**
 * Provides a function to handle the flow of saving a value
 */
class ValueSaveProvider(
    private val viewModel: SettingAccountVM,
    private val value: String
) : Function0<Disposable> {

    override fun invoke(): Disposable {
        return viewModel.run {
            settingRepo.changePhoneNumber(value)
                .subscribeAndObserveSingle(baseSchedulerProvider)
                .bindLoadingLiveData(loading)
                .subscribeSingle(
                    ErrorReporter(this),
                    SavedValueUpdater(this, value)
                )
        }
    }
}
