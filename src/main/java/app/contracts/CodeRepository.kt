/*
 * Declares two calls, one requesting a code for a phone number and one verifying a code, each
 * returning an RxJava Single.
 */
package app.contracts

import io.reactivex.Single
import jp.velmero.core.data.models.responses.ListInformationActiveUnosResponseModel

interface CodeRepository {
    fun requestCode(phone: String): Single<ListInformationActiveUnosResponseModel>
    fun verifyCode(code: String): Single<Any>
}
