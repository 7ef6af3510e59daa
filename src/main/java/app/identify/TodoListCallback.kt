/*
 * On dialog confirmation, pops the back stack of the hosting TelsaVoTodoListActivity if possible.
 */
package app.identify

import app.dialog.AlertDialogFragment
import jp.velmero.feature.card.ultra_card_issuance.fragment.settingCreateCard.TelsaVoTodoListActivity
import app.extensions.popBackStackIfPossible
import registration.BirthDateFragment as SettingBirthDayFragment

class TodoListCallback(val fragment: SettingBirthDayFragment) : AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() {
        // The cast fails if the fragment is detached or is hosted by another activity.
        val activity = fragment.activity as TelsaVoTodoListActivity
        activity.popBackStackIfPossible()
    }
}
