package app.data.repository

import app.contracts.CardRepository
import app.dialog.Function1Adapter
import app.dialog.FunctionAdapter
import app.dialog.RxFunctionAdapter
import app.net.LambdaAdapter
import api.UnoApi
import com.google.gson.JsonObject
import dd.b_2
import tc.k_2

class AccountRepository(private val api: UnoApi) : CardRepository {
    /**
     * One instance per repository; getCardService always returns this same object.
     */
    private val subject: b_2<String> = b_2()
    override fun getCardService(): b_2<String> = subject

    override fun findCard(transactionYearMonth: String): k_2<*, *> {
        val source = api.getStatement(transactionYearMonth)
        val adapter = LambdaAdapter(10, HistoryTransactionMapper)
        return k_2(source, adapter)
    }
    override fun loadCards(): k_2<*, *> {
        val source = api.getBalanceOfUser()
        val adapter = FunctionAdapter(9, BalanceResponseMapper)
        return k_2(source, adapter)
    }

    override fun findCardByNumber(displayStatus: String): k_2<*, *> {
        val serviceDisplayedStatus = JsonObject()
        // The request body holds the single key display_status with the caller's string.
        serviceDisplayedStatus.addProperty("display_status", displayStatus)
        val source = api.updateDisplayStatus(serviceDisplayedStatus)
        val adapter = Function1Adapter(10, RawDataMapper)
        return k_2(source, adapter)
    }

    override fun findCardById(value: Int): k_2<*, *> {
        val jsonObject = JsonObject()
        // For value 1 the body is {"suspend_status":1}.
        jsonObject.addProperty("suspend_status", value)
        val source = api.suspend(jsonObject)
        val adapter = RxFunctionAdapter(10, SuspendStatusMapper)
        return k_2(source, adapter)
    }

    override fun findCardWithFlag(aesKey: String, evaluationCode: Boolean): k_2<*, *> {
        // Without the flag, status is null and is passed to getInformation as is.
        val status = if (evaluationCode) "evaluation" else null
        val source = api.getInformation(aesKey, status)
        val extractor = UnoCardTypeExtractor(this)
        // SwitchingAdapter ignores kind, so 8 does not change the mapping.
        val adapter = SwitchingAdapter(8, extractor)
        return k_2(source, adapter)
    }
}
