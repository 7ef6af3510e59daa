package jp.velmero.feature.main.transaction

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.navigator.todo.ChargeNavigator

class TorvaTixActivityLauncher : ChargeNavigator {
    override fun navigate(fromActivity: FragmentActivity, data: Bundle) {
        val intent = Intent(fromActivity, TorvaTixActivity::class.java)
        // Every key in data becomes an intent extra for TorvaTixActivity.
        intent.putExtras(data)
        fromActivity.startActivity(intent)
    }
}
