/*
 * Lets the user edit a first and last name held by the activity's SettingAccountVM. setupViews
 * wires focus, IME and text listeners so each edit re-checks both fields and updates the done
 * button. observeData fills the fields from the view model, toggles editability, and reacts to
 * save results and API errors. loadData turns done-button clicks into a throttled stream that
 * sends both current field values to the view model. Validation errors are shown or cleared on the
 * focused field as focus moves.
 */
package app.settings.namekana

import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import app.dialog.AlertDialogFragment
import app.extensions.hideKeyboardOfFragment
import app.extensions.popBackStackIfAny
import app.extensions.setViewEnabled
import app.format.ClickThrottle
import app.format.InputValidator
import app.format.NotifyObserver
import app.format.TextChangeWatcher
import app.observe.subscribeObservable
import app.sms2.BaseSmsFragment
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.databinding.FragmentSettingUserNameBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import profile.SettingAccountVM
import ui.contract.ToolbarCallbacks

class SettingNameFragment : BaseSmsFragment<FragmentSettingUserNameBinding, SettingAccountVM>(),
    ToolbarCallbacks {
    companion object {
        val TAG = SettingNameFragment::class.java.simpleName
    }

    /**
     * Scoped to the activity, so this fragment shares one SettingAccountVM instance with other
     * fragments of the same activity.
     */
    override val viewModel: SettingAccountVM by activityViewModel()

    val viewBinding get() = binding

    // True when both names pass validation
    fun areNamesEmpty(): Boolean = (InputValidator.validateNameCharacters(
        requireContext(),
        viewBinding.edtFirstName.text.toString()
    ) == "") && (InputValidator.validateNameCharacters(
        requireContext(),
        viewBinding.edtLastName.text.toString()
    ) == "")

    override fun setupViews() {
        viewBinding.containerLayout.listenerKeyboard = this@SettingNameFragment
        viewBinding.containerLayout.setOnClickListener { hideKeyboardOfFragment() }
        // Gaining focus runs hideLoading2, which shows the focused field's validation error;
        // losing focus runs showLoading2, which clears the error of whichever name field has focus
        // at that moment.
        viewBinding.edtLastName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideLoading2()
            } else {
                showLoading2()
            }
        }
        viewBinding.edtFirstName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideLoading2()
            } else {
                showLoading2()
            }
        }
        // Done closes the keyboard and returns true to consume the action; any other action
        // returns false so the default handling still runs.
        viewBinding.edtLastName.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    hideKeyboardOfFragment()
                    true
                }

                else -> false
            }
        }
        viewBinding.edtFirstName.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    hideKeyboardOfFragment()
                    true
                }

                else -> false
            }
        }
        // Each first-name change refreshes the done button from areNamesEmpty, which checks both
        // fields, so a valid first name alone does not select it.
        launchJob {
            val editText = viewBinding.edtFirstName
            val subject = PublishSubject.create<String>()
            editText.addTextChangedListener(TextChangeWatcher(subject))
            subject.map { InputValidator.validateNameCharacters(requireContext(), it) }
                .subscribeObservable(onNext = {
                    viewBinding.btnDoneSettingName.setButtonSelected(areNamesEmpty())
                })
        }
        // Same wiring for the last name; both pipelines drive one button through the same
        // two-field check.
        launchJob {
            val editText = viewBinding.edtLastName
            val subject = PublishSubject.create<String>()
            editText.addTextChangedListener(TextChangeWatcher(subject))
            subject.map { InputValidator.validateNameCharacters(requireContext(), it) }
                .subscribeObservable(onNext = {
                    viewBinding.btnDoneSettingName.setButtonSelected(areNamesEmpty())
                })
        }
    }

    override fun observeData() {
        with(viewModel) {
            // setText here fires the text watchers from setupViews, just as typing would.
            userLiveData.observe(this@SettingNameFragment, NotifyObserver { user ->
                user?.firstName?.let { viewBinding.edtFirstName.setText(it) }
                user?.lastName?.let { viewBinding.edtLastName.setText(it) }
                // A null user throws NullPointerException here; the two fields above are filled
                // only when their values are non-null.
                val allowUpdateProfile = user!!.allowUpdateProfile
                viewBinding.edtLastName.setViewEnabled(allowUpdateProfile)
                viewBinding.edtFirstName.setViewEnabled(allowUpdateProfile)
                viewBinding.tvMessageNotAllowEdit.isVisible = !user.allowUpdateProfile
                // Each user emission ends with the done button unselected, whatever names were
                // filled in.
                viewBinding.btnDoneSettingName.setButtonSelected(false)
            })
            // Each save result opens a confirmation dialog; confirming it calls popBackStackIfAny.
            settingNameResult.observe(this@SettingNameFragment, NotifyObserver {
                showMessageDialog(
                    resources.getString(R.string.text_set_up),
                    resources.getString(R.string.text_content_setting_full_name_success),
                    resources.getString(R.string.button_confirmation),
                    object : AlertDialogFragment.Factory.Callback {
                        override fun onConfirmed() {
                            popBackStackIfAny()
                        }
                    }
                )
            })
            apiErrors.observe(this@SettingNameFragment, NotifyObserver { errorMessage ->
                showApiError(errorMessage)
            })
        }
    }

    override fun loadData() {
        launchJob {
            val viewClick = viewBinding.btnDoneSettingName.viewClick
            val listener = object : ClickThrottle.NetworkUnavailableListener {
                override fun onNetworkUnavailable() {
                    refresh()
                }
            }
            // Emits every click on the button
            val sources = ObservableOnSubscribe<View> { emitter ->
                viewClick.setOnClickListener {
                    // Runs before throttling, but refresh() is called only when no network is
                    // connected.
                    if (!isNetworkConnected()) listener.onNetworkUnavailable()
                    emitter.onNext(it)
                }
            }
            // throttleFirst passes a click, then drops the rest for 1000 ms: clicks at 0, 400 and
            // 1100 ms give updates for the first and last only. An offline click still passes
            // through after refresh(), so the update is still requested.
            Observable.create(sources)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The names are read when the click is delivered on the main thread, not at
                    // the moment of the click.
                    viewModel.updateLastAndNameChanges(
                        viewBinding.edtFirstName.text.toString(),
                        viewBinding.edtLastName.text.toString(),
                    )
                }
        }
    }

    /**
     * Only a non-empty field gets its error replaced with validateNameCharacters' result; an empty
     * field keeps whatever error it had.
     */
    fun showFirstNameError() {
        if (viewBinding.edtFirstName.length() > 0) {
            viewBinding.tilFirstName.apply {
                error = InputValidator.validateNameCharacters(
                    requireContext(),
                    viewBinding.edtFirstName.text.toString()
                )
            }
        }
    }

    fun showLastNameError() {
        if (viewBinding.edtLastName.length() > 0) {
            viewBinding.tilLastName.apply {
                error = InputValidator.validateNameCharacters(
                    requireContext(),
                    viewBinding.edtLastName.text.toString()
                )
            }
        }
    }

    /**
     * Clears the error of each name field that currently has focus; the focus listeners call this
     * when a field loses focus.
     */
    override fun showLoading2() {
        if (viewBinding.edtFirstName.hasFocus()) viewBinding.tilFirstName.error = null
        if (viewBinding.edtLastName.hasFocus()) viewBinding.tilLastName.error = null
    }

    /**
     * Shows the validation error for the focused field, subject to the non-empty check in
     * showFirstNameError and showLastNameError.
     */
    override fun hideLoading2() {
        if (viewBinding.edtFirstName.hasFocus()) showFirstNameError()
        if (viewBinding.edtLastName.hasFocus()) showLastNameError()
    }

    private fun isNetworkConnected(): Boolean {
        // A missing service or no active network both yield false, which the click handler in
        // loadData treats as offline.
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.activeNetworkInfo?.isConnected == true
    }

    override fun createBinding(inflater: LayoutInflater) = FragmentSettingUserNameBinding.inflate(inflater)
}
