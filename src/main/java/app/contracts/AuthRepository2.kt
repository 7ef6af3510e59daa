package app.contracts

import tc.k_2

interface AuthRepository2 {
    fun requestAuth(username: String, password: String): k_2
}
