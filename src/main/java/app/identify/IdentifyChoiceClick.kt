package app.identify

import android.view.View
import navigation.flow.IdentifyStep

class IdentifyChoiceClick(val fragment: IdentifyOptionFragment) {
    val onIdentifyChoiceClicked = fun(view: View) {
        // Any checked option leads to IDENTIFY_BOTH; none checked goes to IDENTIFY_FRONT.
        if (with(fragment.binding) {
                frontSelected.isChecked() || faceSelected.isChecked() || backSelected.isChecked() || passportSelected.isChecked() || licenseSelected.isChecked()
            }) {
            // Otherwise isBackUploaded keeps its previous value.
            fragment.viewModel.isBackUploaded = fragment.binding.backSelected.isChecked()
            fragment.viewModel.navigateTo(IdentifyStep.IDENTIFY_BOTH)
        } else {
            fragment.viewModel.navigateTo(IdentifyStep.IDENTIFY_FRONT)
        }
    }
}
