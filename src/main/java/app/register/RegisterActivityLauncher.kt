/*
 * Opens RegisterActivity from the given activity and passes the whole data Bundle as one extra,
 * which the receiver must read under the key "EXTRA_ARGS".
 */
package app.register

import android.content.Intent
import android.os.Bundle
import app.navigator.CreateCardNavigator
import app.sms2.BaseActivity
import jp.velmero.feature.auth.register.RegisterActivity

class RegisterActivityLauncher : CreateCardNavigator {
    override fun navigate(fromActivity: BaseActivity<*, *>, data: Bundle) {
        val intent = Intent(fromActivity, RegisterActivity::class.java)
        intent.putExtra("EXTRA_ARGS", data)
        fromActivity.startActivity(intent)
    }
}
