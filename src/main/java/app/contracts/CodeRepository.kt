package app.contracts

import tc.k_2

interface CodeRepository {
    fun requestCode(phone: String): k_2
    fun verifyCode(code: String): k_2
}
