/*
 * Handles toolbar taps on the gift code screen: a back tap hides the activity's keyboard and then
 * runs the activity's own back handling.
 */
package app.giftcode

import app.extensions.hideKeyboardOfActivity
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.charge.gift_code.ChargeGiftCodeActivity

internal class BackClickListener(
    private val activity: ChargeGiftCodeActivity
) : MainToolbar.ToolbarClickListener {
    override fun onBackClick() {
        activity.hideKeyboardOfActivity()
        activity.onBackPressed()
    }

    override fun onCloseClick() {
        // rightに設定がある場合このpress処理を通ってくる
    }

}
