package app.navigator

import android.os.Bundle
import app.sms2.BaseActivity

/**
 * Opens the account registration flow that ends in issuing the first card. Implemented by
 * app.register.RegisterActivityLauncher; the terms screen calls it after the user agrees, login
 * calls it with "extra_login" set.
 */
interface CreateCardNavigator {
    fun navigate(fromActivity: BaseActivity<*, *>, data: Bundle = Bundle())
}
