package ig

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.navigation.Navigator

class SettingCardNavigator : Navigator {

    override fun openSettingCard(fromActivity: FragmentActivity, data: Bundle) {
        val intent = Intent(fromActivity, SettingCardActivity::class.java)
        // The whole bundle travels as one nested extra. The receiving activity must read it back
        // under the same "EXTRA_ARGS" key.
        intent.putExtra(
            "EXTRA_ARGS",
            data
        )
        fromActivity.startActivity(intent)
    }
}
