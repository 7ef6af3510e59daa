/*
 * A single click listener serves two cases picked by caseId, with target and extra cast to what
 * that case needs. Case 0 hides the keyboard for an AddressFormFragment and re-runs validation on
 * the CityBinding fields. Any other caseId runs the given callback for a MonthModel unless that
 * month is disabled. A wrong target or extra type for the chosen case throws ClassCastException
 * only when the view is clicked.
 */
package app.campaign.birthday

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import app.databinding.CityBinding
import app.models.card.ToggleState
import app.ui.CommonUtils
import app.ui.MiscUtils

import jp.velmero.core.data.models.MonthModel

class DispatchClickListener(
    private val caseId: Int,
    private val target: Any,
    private val extra: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseId) {
            0 -> {
                val fragment = target as AddressFormFragment
                val binding = extra as CityBinding
                fragment.run {
                    requireActivity().run {
                        CommonUtils.hideKeyboard(
                            this,
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager,
                            0
                        )
                    }
                    // Re-validate every field that already holds input
                    with(binding) {
                        // Empty fields are skipped, so a click does not flag untouched fields;
                        // checks run in form order from last name to street.
                        if (MiscUtils.getTextLength(this.edtLastName) > 0) {
                            validateLastName()
                        }
                        if (MiscUtils.getTextLength(this.edtFirstName) > 0) {
                            validateFirstName()
                        }
                        if (MiscUtils.getTextLength(this.edtLastNameKana) > 0) {
                            validateLastNameKana()
                        }
                        if (MiscUtils.getTextLength(this.edtFirstNameKana) > 0) {
                            validateFirstNameKana()
                        }
                        if (MiscUtils.getTextLength(this.edtPostalCode) > 0) {
                            validatePostalCode()
                        }
                        if (MiscUtils.getTextLength(this.edtPrefecture) > 0) {
                            validatePrefecture()
                        }
                        if (MiscUtils.getTextLength(this.edtCity) > 0) {
                            validateCity()
                        }
                        if (MiscUtils.getTextLength(this.edtStreet) > 0) {
                            validateStreet()
                        }
                    }
                }
            }
            else -> {
                val model = target as MonthModel
                // Every caseId other than 0 lands here, so extra must be a () -> Unit.
                val function = extra as () -> Unit
                model.run {
                    // A month whose monthType is ToggleState.DISABLE ignores the click; any other
                    // state runs the callback.
                    if (monthType != ToggleState.DISABLE) {
                        function.invoke()
                    }
                }
            }
        }
    }
}
