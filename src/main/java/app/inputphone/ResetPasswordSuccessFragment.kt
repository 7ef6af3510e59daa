/*
 * Shows the screen that follows a successful password reset, and wires only its submit button.
 * loadData launches a job that turns button clicks into an Observable, throttles them, and
 * delivers them to LoginClickHandler on the main thread. On every resume, the fragment calls
 * postErrorResult(3, null) on the view model before the base class's onResume runs. The view model
 * is scoped to the activity.
 */
package app.inputphone

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.auth.resetpassword.ResetPasswordViewModel
import app.databinding.ResetPasswordSuccessBinding
import app.format.ViewClickSubscriber
import app.sms2.BaseSmsFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.concurrent.TimeUnit

/**
 * Shows the screen displayed after a successful password reset.
 */
class ResetPasswordSuccessFragment : BaseSmsFragment<ResetPasswordSuccessBinding, ResetPasswordViewModel>() {

  private val resetPasswordViewModel: ResetPasswordViewModel by activityViewModel()

  override fun setupViews() {
  }

  override fun observeData() {
  }

  override fun loadData() {
    launchJob {
      val viewClick = binding.btnSubmit.viewClick
      // Ignore repeated taps within one second
      Observable.create(ViewClickSubscriber(viewClick))
        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(LoginClickHandler(this))
    }
  }

  override fun onResume() {
    resetPasswordViewModel.postErrorResult(3, null)
    super.onResume()
  }

  override fun createBinding(inflater: LayoutInflater): ResetPasswordSuccessBinding {
    return ResetPasswordSuccessBinding.inflate(inflater)
  }

  /**
   * Returns the activity-scoped instance, so base-class code works with the same view model as
   * anything else in the activity that requests it.
   */
  override val viewModel: ResetPasswordViewModel get() = resetPasswordViewModel
}
