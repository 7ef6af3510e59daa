/*
 * Lets the user edit a kana first and last name, shows whether editing is allowed, and sends both
 * names to the SettingAccountVM. setupViews wires up keyboard handling and two text streams that
 * remove semicolons and hyphens from each field as it is typed. observeData fills the fields from
 * userLiveData and reacts to the save result and to API errors. loadData turns Done clicks into an
 * UpdateKanaNameRequest. Validation errors are set through validateFirstName and validateLastName,
 * which hideLoading2 calls for the focused field, and showLoading2 clears them. The view model is
 * scoped to the activity, so its state outlives this fragment.
 */
package app.settings.namekana

import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import app.extensions.settingAllowEdit
import app.format.ClickSubscriber
import app.format.InputValidator
import app.format.NotifyObserver
import app.sms2.BaseSmsFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.velmero.R
import jp.velmero.databinding.FragmentSettingNameKanaBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import profile.SettingAccountVM
import profile.UpdateKanaNameRequest
import ui.contract.ToolbarCallbacks
import java.util.concurrent.TimeUnit

class SettingNameKanaFragment: BaseSmsFragment<
        FragmentSettingNameKanaBinding,
        SettingAccountVM>(),
    ToolbarCallbacks
{
    // Shared with the hosting activity
    override val viewModel: SettingAccountVM by activityViewModel()

    // Read-only alias of the base-class binding, used throughout in place of binding.
    val viewBinding get() = binding

    override fun createBinding(inflater: LayoutInflater): FragmentSettingNameKanaBinding = FragmentSettingNameKanaBinding.inflate(inflater)
    companion object{
        val TAG: String = SettingNameKanaFragment::class.java.simpleName


    }

    override fun setupViews() {
        viewBinding.root.listenerKeyboard = this

        // A tap on the root layout, outside the fields, hides the soft keyboard.
        viewBinding.root.setOnClickListener {
            InputValidator.hideKeyboard(requireActivity())
        }

        viewBinding.edtLastNameKatana.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                viewBinding.edtLastNameKatana.requestFocus()

            }
            else{
                viewBinding.edtLastNameKatana.clearFocus()
            }
        }

        viewBinding.edtFirstNameKatana.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                viewBinding.edtFirstNameKatana.requestFocus()

            }
            else{
                viewBinding.edtFirstNameKatana.clearFocus()
            }
        }

        // Close, done, unspecified and next actions hide the keyboard. Returning true for every
        // action marks it as handled, so the IME's default behaviour, such as moving focus to the
        // next field, does not run.
        viewBinding.edtLastNameKatana.setOnEditorActionListener { v, actionId, event ->
            if (actionId == android.R.id.closeButton
                || actionId == EditorInfo.IME_ACTION_DONE  || actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                || actionId == EditorInfo.IME_ACTION_NEXT) {
                InputValidator.hideKeyboard(requireActivity())
            }
            true
        }

        viewBinding.edtFirstNameKatana.setOnEditorActionListener { v, actionId, event ->
            if (actionId == android.R.id.closeButton
                || actionId == EditorInfo.IME_ACTION_DONE  || actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                || actionId == EditorInfo.IME_ACTION_NEXT) {
                InputValidator.hideKeyboard(requireActivity())
            }
            true
        }

        // Cleans the first name as it is typed. Empty text is skipped, and so is text whose
        // countNumberKana exceeds 20, while an exception from the count lets the text through.
        // Semicolons and hyphens are then removed, so 'ヤマ-ダ;' becomes 'ヤマダ', and the cursor moves
        // to the end.
        launchJob {
            viewBinding.edtFirstNameKatana.textInputChanges()
                .cancelable()
                .filter {
                    !it.isNullOrEmpty()
                }
                .map { value ->
                    value.toString().let {
                        try {
                            // True means over the limit; the filter below drops those emissions,
                            // so such text is left with its semicolons and hyphens.
                            InputValidator.countNumberKana(it) > 20
                        }
                        catch (e: Exception){
                            false
                        }

                    }
                }
                .filter  {  c ->
                    !c
                }
                .subscribe {
                    if(viewBinding.edtFirstNameKatana.text == null || viewBinding.edtFirstNameKatana.text!!.isEmpty()){
                        return@subscribe
                    }

                    val name = viewBinding.edtFirstNameKatana.text.toString().replace(Regex("[;\\;-]"),"")
                    // Setting unchanged text would emit again
                    if(name == viewBinding.edtFirstNameKatana.text.toString()){
                        return@subscribe
                    }
                    // setText causes another emission, which finds nothing left to strip and stops
                    // at the equality check above.
                    viewBinding.edtFirstNameKatana.setText(name)
                    // Without this, setText would leave the cursor at the start of the field.
                    viewBinding.edtFirstNameKatana.setSelection(name.count())
                }
        }

        // Same cleaning pipeline, applied to the last-name field.
        launchJob {
            viewBinding.edtLastNameKatana.textInputChanges()
                .cancelable()
                .filter {
                    !it.isNullOrEmpty()
                }
                .map { value ->
                    value.toString().let {
                        try {
                            InputValidator.countNumberKana(it) > 20
                        }
                        catch (e: Exception){
                            false
                        }

                    }
                }
                .filter  {  c ->
                    !c
                }
                .subscribe {
                    if(viewBinding.edtLastNameKatana.text == null || viewBinding.edtLastNameKatana.text!!.isEmpty()){
                        return@subscribe
                    }

                    val name = viewBinding.edtLastNameKatana.text.toString().replace(Regex("[;\\;-]"),"")
                    // Setting unchanged text would emit again
                    if(name == viewBinding.edtLastNameKatana.text.toString()){
                        return@subscribe
                    }
                    viewBinding.edtLastNameKatana.setText(name)
                    viewBinding.edtLastNameKatana.setSelection(name.count())
                }

        }

        // Each change re-checks both names and readies Done or greys it.
        launchJob(FirstNameWatcherFactory(this))
        launchJob(LastNameWatcherFactory(this))




    }

    override fun observeData() {
        viewModel.userLiveData.observe(
            this,
            NotifyObserver{

                // Only non-null values are copied in, so a missing name leaves whatever text the
                // field already holds.
                if(it?.firstNameNana != null)
                viewBinding.edtFirstNameKatana.setText(it.firstNameNana)

                if(it?.lastNameKana != null) {
                    viewBinding.edtLastNameKatana.setText(it.lastNameKana)
                }

                // The fields lock only once a name exists. If either kana name is non-blank,
                // allowUpdateProfile decides: for example, a set last name with the flag false
                // gives read-only fields plus the notice. If both names are blank, editing stays
                // open.
                val editAble = if(!it!!.firstNameNana.isNullOrBlank() || !it.lastNameKana.isNullOrBlank()){
                    it.allowUpdateProfile

                }else{
                    true
                }

                viewBinding.edtLastNameKatana.settingAllowEdit(editAble)
                viewBinding.edtFirstNameKatana.settingAllowEdit(editAble)
                viewBinding.tvMessageNotAllowEdit.visibility = if(editAble) View.GONE else View.VISIBLE

                // Done is reset to unselected each time user data arrives, including after the
                // text set above.
                viewBinding.btnDone.setButtonSelected(false)
            }
        )

        // A successful save shows a confirmation dialog, and confirming it leaves the screen
        // through DialogConfirmListener.
        viewModel.settingKanaResult.observe(
            this,
            NotifyObserver { it->
                showMessageDialog(
                    this@SettingNameKanaFragment.resources.getString(R.string.text_set_up),
                    this@SettingNameKanaFragment.resources.getString(R.string.text_content_setting_full_name_kana_success),
                    this@SettingNameKanaFragment.resources.getString(R.string.button_confirmation),
                    DialogConfirmListener(this@SettingNameKanaFragment)
                )
            }
        )

        viewModel.apiErrors.observe(
            this,
            NotifyObserver{
                showApiError(it)
            }
        )
    }

    // Clears the error only on the name field that has focus; the other field's error stays as it
    // is.
    override fun showLoading2() {
        if(viewBinding.edtFirstNameKatana.hasFocus()){
            viewBinding.tilFirstNameKatana.error = null
        }

        if(viewBinding.edtLastNameKatana.hasFocus()){
            viewBinding.tilLastNameKatana.error = null
        }
    }

    // An empty field is not validated, so an error already shown stays until the next validation
    // with text.
    internal fun validateFirstName(){
        if(viewBinding.edtFirstNameKatana.length() > 0) {
            val firstNameErrorMessage = InputValidator.validateKataName(requireContext(), viewBinding.edtFirstNameKatana.text.toString())
            viewBinding.tilFirstNameKatana.error = firstNameErrorMessage
        }
    }

    internal fun validateLastName(){
        if(viewBinding.edtLastNameKatana.length() > 0) {
            val lastNameErrorMessage = InputValidator.validateKataName(requireContext(), viewBinding.edtLastNameKatana.text.toString())
            viewBinding.tilLastNameKatana.error = lastNameErrorMessage
        }
    }

    // True only when validateKataName returns the empty string for both fields, and Done submits
    // only in that case. It calls the validator directly, so it leaves the visible errors
    // unchanged.
    val isNamesEmpty: Boolean get(){
        return InputValidator.validateKataName(requireContext(), viewBinding.edtFirstNameKatana.text.toString()) == ""
                && InputValidator.validateKataName(requireContext(), viewBinding.edtLastNameKatana.text.toString()) == ""
    }
    // Re-validates only the focused field, and only when it has text; this length check repeats
    // the one inside validateFirstName and validateLastName.
    override fun hideLoading2() {
        if(viewBinding.edtFirstNameKatana.hasFocus()) {
            if(viewBinding.edtFirstNameKatana.length() > 0) {
                validateFirstName()
            }
        }

        if(viewBinding.edtLastNameKatana.hasFocus()) {
            if(viewBinding.edtLastNameKatana.length() > 0) {
                validateLastName()
            }
        }
    }

    override fun loadData() {
        launchJob {
            // Done clicks pass through a ClickSubscriber that is given a RetryListener, which
            // refreshes the screen on network loss. throttleFirst keeps only the first click in
            // each 1000 ms window, so a double tap sends one request.
            val viewClick = viewBinding.btnDone.getViewClick()
            Observable.create(ClickSubscriber(viewClick, RetryListener(this@SettingNameKanaFragment), 0))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Any name that fails validation blocks the request here without any message;
                    // visible field errors come only from validateFirstName and validateLastName.
                    if(!isNamesEmpty){
                        return@subscribe
                    }

                    // Builds the request from the view model and the current text of both fields,
                    // then hands it to the view model's launchJob.
                    viewModel.launchJob(UpdateKanaNameRequest(viewModel, viewBinding.edtFirstNameKatana.text.toString(), viewBinding.edtLastNameKatana.text.toString()))
                }
        }
    }

}
