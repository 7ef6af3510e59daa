/*
 * Wraps one Kotlin lambda so it can be passed to RxJava as a Consumer, a Function or a Predicate.
 * The incoming value is cast to T without a runtime check. The tag given at construction picks the
 * type that apply casts the lambda's result to.
 */
package app.dialog

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import jp.velmero.core.data.models.CampaignModel
import jp.velmero.core.data.models.DepositObvoTraModel
import jp.velmero.core.data.models.PhoneSmsModel
import jp.velmero.core.data.models.local.UltraCardModel
import jp.velmero.core.data.models.responses.InfoConfirmActivationResponseModel
import jp.velmero.core.data.models.responses.IssueActivationResponseModel
import jp.velmero.core.data.models.responses.SuspendStatusResponseModel

class RxFunctionAdapter<T, U> constructor(
    private val tag: Int,
    private val function: (T) -> U?
) : Consumer<Any?>,
    Function<Any?, Any?>,
    Predicate<T> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // The lambda's result is discarded.
        function(value as T)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any? = when(tag){
        // Each cast to a nullable class throws ClassCastException when the result has another
        // type; for example, tag 13 with a result of 5L returns 5L, but a String result fails.
        // Tags 2 and 3 pass the result through without a cast, and any tag with no branch, such as
        // 15, gets the String? cast.
        0 -> function(value as T) as ObservableSource<*>?
        1 -> function(value as T) as UltraCardModel?
        2 -> function(value as T)
        3 -> function(value as T)
        12 -> function(value as T) as String?
        13 -> function(value as T) as Long?
        7 -> function(value as T) as IssueActivationResponseModel?
        14 -> function(value as T) as InfoConfirmActivationResponseModel?
        8 -> function(value as T) as CampaignModel?
        4 -> function(value as T) as UltraCardModel?
        9 -> function(value as T) as PhoneSmsModel?
        5 -> function(value as T) as DepositObvoTraModel?
        10 -> function(value as T) as SuspendStatusResponseModel?
        6 -> function(value as T) as List<*>?
        11 -> function(value as T) as Long?
        17 -> function(value as T) as String?
        18 -> function(value as T) as Int?
        16 -> function(value as T) as String?
        19 -> function(value as T) as String?
        else -> function(value as T) as String?
    }

    /**
     * A null or non-Boolean result makes this cast throw instead of returning false.
     */
    override fun test(value: T & Any): Boolean = function(value) as Boolean
}
