package jp.velmero.feature.charge.store.fragment

import android.view.View
import io.reactivex.functions.Consumer

/** Next on the amount screen (throttled): asks to confirm the charge (ShowChargeConfirmDialog). */
class ShowChargeConfirmDialogApiAction(private val fragment: ChargeByStoreFragment) : Consumer<View> {
    override fun accept(view: View) = ShowChargeConfirmDialog(fragment).invoke(view)
}

/** The chargeable-amount info button (throttled): shows the charge information dialog (ShowLoadingDialog). */
class ShowLoadingDialogApiAction(private val fragment: ChargeByStoreFragment) : Consumer<View> {
    override fun accept(view: View) = ShowLoadingDialog(fragment).invoke(view)
}
