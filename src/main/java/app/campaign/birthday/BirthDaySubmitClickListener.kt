/*
 * Click handler for the birthday form. When both a birth date and a gender are set in the
 * fragment's flows, it formats the date and launches a CardFetchTask with both values on the card
 * view model. If either value is null, the click does nothing.
 */
package app.campaign.birthday

import android.view.View
import app.dorvotor.CardFetchTask

class BirthDaySubmitClickListener(private val viewModel: BirthdayCampaignFragment) :
    (View?) -> Unit {

    override fun invoke(p1: View?) {
        val birthDate = viewModel.birthDateFlow.value
        birthDate?.let { date ->
            val selectedGender = viewModel.selectedGenderFlow.value
            selectedGender?.let { gender ->
                val dateFormat = viewModel.dateFormat
                // The shared formatter is reset to this pattern on every click, so 15 March 1990
                // is sent as 1990-03-15 whatever pattern it held before.
                dateFormat.applyPattern("yyyy-MM-dd")
                val cardViewModel = viewModel.viewModel
                cardViewModel.launchJob(CardFetchTask(
                        cardViewModel,
                        dateFormat.format(date),
                        gender
                        ))
            }
        }
    }
}
