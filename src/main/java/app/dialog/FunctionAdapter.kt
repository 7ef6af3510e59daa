/*
 * Wraps one lambda so it can be passed to RxJava as a Consumer, a Function or a Predicate. The
 * index, fixed at construction, decides the type that apply casts the lambda's result to. accept
 * and test ignore the index in practice, since all of their branches make the same call.
 */
package app.dialog

import app.api.ApiResponse
import io.reactivex.SingleSource
import jp.velmero.core.data.models.BalanceResponseModel
import jp.velmero.core.data.models.CombiniDepositModel
import jp.velmero.core.data.models.TotalCountNotification
import jp.velmero.core.data.models.TransactionPendingDepositModel
import jp.velmero.core.data.models.UnsubscriptionState
import jp.velmero.core.data.models.ZipCodeModel
import jp.velmero.core.data.models.local.UltraCardModel
import jp.velmero.core.data.models.responses.InfoConfirmActivationResponseModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * The same instance may serve in several roles, since each interface method just forwards to
 * function.
 */
class FunctionAdapter(val index : Int,private val function: (t: Any?) -> Any?) : Consumer<Any?>, Function<Any?, Any?>, Predicate<Any?> {

    /**
     * The result is discarded; every index, 0 to 28 or any other, calls function the same way.
     */
    override fun accept(t: Any?) {
        when(index) {
            0 -> function.invoke(t)
            1 -> function.invoke(t)
            2 -> function.invoke(t)
            3 -> function.invoke(t)
            4 -> function.invoke(t)
            5 -> function.invoke(t)
            6 -> function.invoke(t)
            7 -> function.invoke(t)
            8 -> function.invoke(t)
            9 -> function.invoke(t)
            10 -> function.invoke(t)
            11 -> function.invoke(t)
            12 -> function.invoke(t)
            13 -> function.invoke(t)
            14 -> function.invoke(t)
            15 -> function.invoke(t)
            16 -> function.invoke(t)
            17 -> function.invoke(t)
            18 -> function.invoke(t)
            19 -> function.invoke(t)
            20 -> function.invoke(t)
            21 -> function.invoke(t)
            22 -> function.invoke(t)
            23 -> function.invoke(t)
            24 -> function.invoke(t)
            25 -> function.invoke(t)
            26 -> function.invoke(t)
            27 -> function.invoke(t)
            28 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }
    /**
     * Each branch casts to a nullable type, so a null result passes through while a result of the
     * wrong type throws ClassCastException; index 22 expects a Long, and 10 a ZipCodeModel.
     */
    override fun apply(t: Any): Any? {
        return when(index){
            0 -> function.invoke(t) as UnsubscriptionState?
            1 -> function.invoke(t) as UltraCardModel?
            2 -> function.invoke(t) as InfoConfirmActivationResponseModel?
            3 -> function.invoke(t) as UltraCardModel?
            4 -> function.invoke(t) as SingleSource<*>?
            5 -> function.invoke(t) as TransactionPendingDepositModel?
            6 -> function.invoke(t) as CombiniDepositModel?
            7 -> function.invoke(t) as TotalCountNotification?
            8 -> function.invoke(t) as ApiResponse<*>?
            9 -> function.invoke(t) as BalanceResponseModel?
            10 -> function.invoke(t) as ZipCodeModel?
            11 -> function.invoke(t) as String?
            12 -> function.invoke(t) as String?
            13 -> function.invoke(t) as String?
            14 -> function.invoke(t) as String?
            15 -> function.invoke(t) as String?
            16 -> function.invoke(t) as String?
            17 -> function.invoke(t) as String?
            18 -> function.invoke(t) as String?
            20 -> function.invoke(t) as String?
            21 -> function.invoke(t) as String?
            22 -> function.invoke(t) as Long?
            24 -> function.invoke(t) as String?
            25 -> function.invoke(t) as String?
            else -> function.invoke(t) as String?
        }
    }

    /**
     * The cast is to non-null Boolean, so a null or non-Boolean result throws instead of
     * filtering.
     */
    override fun test(t: Any): Boolean {
        return when(index){
            19 -> function.invoke(t) as Boolean
            else -> function.invoke(t) as Boolean
        }
    }
}
