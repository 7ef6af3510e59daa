/*
 * One observer class serves three fragments and picks its behavior by kind. Kind 0 updates check
 * steps for a non-null card, kind 1 shows an API error, and any other kind launches a
 * PendingIssuanceLoader, ignoring the value.
 */
package app.campaign.birthday

import androidx.lifecycle.Observer
import androidx.fragment.app.Fragment
import app.card.issuance.RealCardOptionFragment
import app.issuance.NotificationFragment
import app.issuance.PendingIssuanceLoader
import jp.velmero.core.data.models.local.UltraCardModel

class ValueObserver(val owner: Fragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> { // TaskDorvoTorFragment: UltraCardModel
                // The owner must be the fragment type that matches kind, or this cast throws a
                // ClassCastException.
                val obj = owner as TaskDorvoTorFragment
                val card = value as UltraCardModel?
                if (card != null) obj.updateCheckSteps(card)
            }
            1 -> { // RealCardOptionFragment: Throwable
                val obj = owner as RealCardOptionFragment
                // This cast requires a non-null value.
                val error = value as Throwable
                obj.showApiError(error)
            }
            else -> { // NotificationFragment: InCampaignInfosModel
                val obj = owner as NotificationFragment
                val vm = obj.viewModel
                vm.launchJob(PendingIssuanceLoader(vm))
            }
        }
    }
}
