/*
 * Screen where the user picks male, female or other as their gender. The stored gender from the
 * activity-scoped view model sets both selectedSex and selectedSexFlow. Taps on the options change
 * only the flow, and a collector copies the flow onto the views and the done button. A throttled
 * done click sends the pick through updateGender, and the success dialog's confirmation closes the
 * screen.
 */
package profile.sex

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.extensions.setViewEnabled
import app.format.NotifyObserver
import app.format.ClickSubscriber
import app.models.card.Gender
import app.sms2.BaseSmsFragment
import app.sms2.BaseViewModel
import app.ui.binding.ConstraintBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import jp.velmero.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import profile.SettingAccountVM

class SettingSexFragment : BaseSmsFragment<ConstraintBinding, SettingAccountVM>() {
  /**
   * This view model is shared with the hosting activity and is also what the viewModel override
   * returns.
   */
  private val accountViewModel by activityViewModel<SettingAccountVM>()
  /**
   * This is the gender last loaded from the user; a new pick is compared against it to tell
   * whether it changed.
   */
  private var selectedSex: Gender? = null
  /**
   * This holds the current pick. It stays null until a user with a gender arrives or an option is
   * tapped.
   */
  private val selectedSexFlow = MutableStateFlow<Gender?>(null)

  companion object {
    val TAG: String = SettingSexFragment::class.java.simpleName
  }

  override fun setupViews() {

  }

  override fun observeData() {
    accountViewModel.userLiveData.observe(this, NotifyObserver { user ->
      if (user != null) {
        selectedSex = Gender.fromValue(user.gender)
        selectedSexFlow.value = selectedSex
      }
      // When profile editing is not allowed, all three options are disabled and the notice is
      // shown.
      val isAllowEdit = user!!.allowUpdateProfile
      binding.tvMale.setViewEnabled(isAllowEdit)
      binding.tvFemale.setViewEnabled(isAllowEdit)
      binding.tvUnknown.setViewEnabled(isAllowEdit)
      binding.tvMessageNotAllowEdit.visibility = if (isAllowEdit) View.GONE else View.VISIBLE
    })
    // After the update result arrives, a dialog is shown; confirming it pops this screen through
    // ConfirmDialogListener.
    accountViewModel.birthDayResult.observe(this, NotifyObserver {
      val title = resources.getString(R.string.text_set_up)
      val description = resources.getString(R.string.text_content_setting_gender_success)
      val confirm = resources.getString(R.string.button_confirmation)
      showMessageDialog(
        title,
        description,
        confirm,
        ConfirmDialogListener(this)
      )
    })
    accountViewModel.apiErrors.observe(this, NotifyObserver {
      showApiError(it)
    })

    // Handle UI state
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection runs only while the view is at least STARTED and starts again each time the
      // view returns to that state.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        selectedSexFlow.collect { gender ->
          getSexViews().forEach {
            val isSelected = (it.tag as? Gender) == gender
            it.isSelected = isSelected
          }
          // Done looks selected only while the pick differs from the stored gender, for example
          // stored MALE and picked FEMALE.
          binding.tvDone.setButtonSelected(selectedSex != selectedSexFlow.value)
        }
      }
    }
  }

  override fun loadData() {
    // handle onNext action
    addDisposable {
      val viewClick = binding.tvDone.viewClick
      // throttleFirst keeps the first click in each 1000 ms window and drops the rest.
      Observable.create(ClickSubscriber(viewClick, ProfileSettingListener(this), 0))
          .throttleFirst(1000L, TimeUnit.MILLISECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            // Nothing is sent while no gender is picked.
            selectedSexFlow.value?.let { gender -> accountViewModel.updateGender(gender.value) }
          }
    }
    // Handle Sex Click
    getSexViews().forEach {
      it.setOnClickListener(object : View.OnClickListener {
        // Each option has its own listener, so its 300 ms window ignores taps on the other
        // options.
        private var lastClickTime = 0L
        override fun onClick(v: View) {
          val currentTime = System.currentTimeMillis()
          // ignore taps within 300 ms of the last accepted one
          if (currentTime - lastClickTime > 300) {
            selectedSexFlow.value = it.tag as? Gender
            lastClickTime = currentTime
          }
        }
      })
    }
  }

  fun getSexViews(): ArrayList<AppCompatTextView> {
    val sexViews = listOf(
        binding.tvMale to Gender.MALE,
        binding.tvFemale to Gender.FEMALE,
        binding.tvUnknown to Gender.OTHERS
    ).map {
      // The Gender tags are written on every call, so the tags are set before the tap handlers and
      // the collector read them.
      it.first.apply { tag = it.second }
    }
    return sexViews as ArrayList<AppCompatTextView>
  }

  override fun createBinding(inflater: LayoutInflater): ConstraintBinding {
    return ConstraintBinding.inflate(inflater)
  }

  override val viewModel: SettingAccountVM get() {
    return accountViewModel
  }
}
