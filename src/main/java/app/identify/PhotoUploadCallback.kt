package app.identify

import app.card.ui.IdentifyBothDialog

class PhotoUploadCallback(private val fragment: IdentifyDocumentFragment) : IdentifyBothDialog.Callback {
    override fun onConfirm() {
        val vm = fragment.viewModel
        val frontUri = fragment.viewModel.frontImageUri
        val backUri = fragment.viewModel.backImageUri
        // Confirming does nothing without at least one image or before the card state is known.
        if (frontUri == null && backUri == null) return
        val card = vm.cardState.value ?: return
        // A card that already has an uploaded side is submitted as is; otherwise both images are needed
        if (card.idFrontUrl != null || card.idBackUrl != null) {
            vm.launchJob(IdentityPairUploadSupplier(vm))
        } else if (frontUri != null && backUri != null) {
            vm.launchJob(IdentityPairUploadSupplier(vm))
        }
    }
}
