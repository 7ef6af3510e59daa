/*
 * Declares a single login call that emits one ZipCodeModel through an RxJava Single.
 */
package app.contracts

import io.reactivex.Single
import jp.velmero.core.data.models.ZipCodeModel

interface AuthRepository2 {
    fun requestAuth(username: String, password: String): Single<ZipCodeModel>
}
