package app.bratenex

import app.charge.bratenex.BratenexChargeVM
import app.dialog.ConfirmCallback
import jp.velmero.feature.charge.bratenex.fragment.BratenexChargeAmountInputFragment

class AmountInputRetryCallback(private val fragment: BratenexChargeAmountInputFragment) : ConfirmCallback {
        /**
         * Confirming ends the charge flow. amountViewModel must hold a BratenexChargeVM, or the
         * cast throws.
         */
        override fun onConfirmed() {
            (fragment.amountViewModel.value as BratenexChargeVM).finishBratenex()
        }
    }
