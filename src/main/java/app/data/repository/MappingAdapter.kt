/*
 * Wraps a Kotlin function so that RxJava can use it as a Function or as a Predicate, checking the
 * wrapped function's result against a type chosen by kind.
 */
package app.data.repository

import app.api.ApiResponse
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import jp.velmero.core.data.models.ConstantConfigModel
import jp.velmero.core.data.models.DepositLimitResponseModel
import jp.velmero.core.data.models.UserModel
import jp.velmero.core.data.models.local.UltraCardModel
import jp.velmero.core.data.models.responses.NotificationResponseModel
import jp.velmero.core.data.models.responses.TermAndServiceResponseModel

class MappingAdapter(val kind: Int, val function: Function1<Any?, Any?>) : Function<Any?, Any?>, Predicate<Any?> {
    override fun apply(p0: Any): Any? {
        // Each cast only checks the type and returns the same object; a mismatch throws
        // ClassCastException, so kind 13 accepts a Long but fails on an Int. Kind 11, negative
        // kinds and kinds above 15 take the String? branch, and null passes every branch.
        return when (kind) {
            0 -> function(p0) as UltraCardModel?
            1 -> function(p0) as UltraCardModel?
            2 -> function(p0) as UltraCardModel?
            3 -> function(p0) as SingleSource<*>?
            4 -> function(p0) as DepositLimitResponseModel?
            5 -> function(p0) as NotificationResponseModel?
            6 -> function(p0) as UserModel?
            7 -> function(p0) as TermAndServiceResponseModel?
            8 -> function(p0) as ConstantConfigModel?
            9 -> function(p0) as ApiResponse<*>?
            10 -> function(p0) as String?
            12 -> function(p0) as String?
            13 -> function(p0) as Long?
            14 -> function(p0) as String?
            15 -> function(p0) as String?
            else -> function(p0) as String?
        }
    }

    override fun test(p0: Any): Boolean {
        // A null or non-Boolean result throws instead of returning false.
        return function(p0) as Boolean
    }

}
