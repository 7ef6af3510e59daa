package app.campaign.birthday

import app.dialog.AlertDialogFragment
import app.extensions.popBackStackIfPossible
import jp.velmero.feature.card.seven_bank_campaign.DorvoTorActivity

class DorvoTorOpener(
    private val fragment: BirthdayCampaignFragment
) :
    AlertDialogFragment.Factory.Callback {

    /**
     * Assumes the host is a DorvoTorActivity. Any other host, or a detached fragment, makes
     * the cast throw.
     */
    override fun onConfirmed() {
        (fragment.activity as DorvoTorActivity).popBackStackIfPossible()
    }

}
