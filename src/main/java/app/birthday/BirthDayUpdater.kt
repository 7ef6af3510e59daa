/*
 * Click handler that sends the picked birth date to the view model as a yyyy-MM-dd string.
 */
package app.birthday

import android.view.View
import profile.DateBirthUpdateCall

class BirthDayUpdater(val host: SettingBirthDayFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        val f = host
        // Does nothing until a date has been picked.
        val dateBirth = f.birthDateFlow.value ?: return
        // This changes the fragment's shared formatter, so later users of dateFormat also get
        // yyyy-MM-dd.
        val format = f.dateFormat.apply { applyPattern("yyyy-MM-dd") }
        val vm = f.viewModel
        vm.launchJob(DateBirthUpdateCall(vm, format.format(dateBirth)))
    }
}
