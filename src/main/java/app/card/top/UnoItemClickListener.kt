/*
 * When a card is selected, this starts a settings job for that card's number and posts the card
 * type as the toast message.
 */
package app.card.top

import app.home.SettingSubscriber
import app.ui.base.ItemStateCallback
import jp.velmero.core.data.models.UnosModel

class UnoItemClickListener(private val fragment: CardFragment) : ItemStateCallback<UnosModel> {
    override fun onItemState(position: Int, item: UnosModel) {
        val homeViewModel = fragment.provideViewModel()
        val unoNumber = item.unoNumber.toString()
        homeViewModel.launchJob(SettingSubscriber(homeViewModel, unoNumber))
        fragment.provideViewModel().toastMessage.value = item.cardType
    }
}
