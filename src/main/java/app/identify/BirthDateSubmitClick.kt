/*
 * Submits the birthday step only when both a birth date and a gender are set, launching a
 * ValidatedRequestFactory job with the formatted date.
 */
package app.identify

import android.view.View

class BirthDateSubmitClick(private val owner: SettingBirthDayFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.birthDateState.value?.let { birthDate ->
            owner.genderState.value?.let { gender ->
                owner.dateFormat.applyPattern("yyyy-MM-dd")
                owner.viewModel.launchJob(
                    ValidatedRequestFactory(
                        owner.viewModel,
                        owner.dateFormat.format(birthDate),
                        gender
                    )
                )
            }
        }
    }
}
