/*
 * On each change, whatever the Boolean value, logs a real card application event with the current
 * card design and user token, then posts navigation to the publish card confirm list step through
 * the fragment's view model.
 */
package app.campaign.birthday

import androidx.lifecycle.Observer
import analytics.AppsFlyerEvents
import app.dorvotor.DorvoTorViewModel
import navigation.flow.DorvoTorStep

class CardDesignObserver(val viewModel: DorvoTorViewModel, val fragment: TaskDorvoTorFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val vm = viewModel
        val f = fragment
        val designTitle = vm.cardDesignLiveData.value?.designCode
        val designPrice = vm.cardDesignLiveData.value?.fee?.toFloat()
        val ctx = f.requireContext()
        val userId = vm.userRepository.getToken()
        // Missing values fall back to empty strings and a 0.0f price.
        AppsFlyerEvents.logRealcardApplication(ctx, userId ?: "", designTitle ?: "", designPrice ?: 0.0f)
        fragment.viewModel.postNavigation(DorvoTorStep.PUBLISH_CARD_CONFIRM_LIST_TASK)
    }
}
