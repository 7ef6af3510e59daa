package app.identify

import android.view.View
import navigation.flow.IdentifyStep

class IdentifyChoiceClick(val fragment: IdentifyOptionFragment) {
    val onIdentifyChoiceClicked = fun(view: View) {
        // A two-sided document (residence card, permanent resident certificate, insurance card,
        // passport, driver's licence) leads to IDENTIFY_BOTH; any other goes to IDENTIFY_FRONT.
        if (with(fragment.binding) {
                stResidenceCard.isChecked() || stPermanentResidentCertificate.isChecked() || stInsurance.isChecked() || stPassport.isChecked() || stDriverLicense.isChecked()
            }) {
            // Otherwise isBackUploaded keeps its previous value. Only the insurance card sets it.
            fragment.viewModel.isBackUploaded = fragment.binding.stInsurance.isChecked()
            fragment.viewModel.navigateTo(IdentifyStep.IDENTIFY_BOTH)
        } else {
            fragment.viewModel.navigateTo(IdentifyStep.IDENTIFY_FRONT)
        }
    }
}
