package config.remote

import app.models.card.TestChargeOrder

interface ChargeOrderSource {
    fun fetchConfig()

    /**
     * fetchConfig returns nothing, so callers read its outcome from the holder returned here.
     */
    fun getChargeOrders(): dd.a_2<TestChargeOrder>
}
