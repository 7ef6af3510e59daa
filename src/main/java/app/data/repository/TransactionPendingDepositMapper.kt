/*
 * Takes the TransactionPendingDepositModel out of a response and records it on the owning
 * DepositRepositoryImpl before returning it.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.TransactionPendingDepositModel

internal class TransactionPendingDepositMapper(private val owner: DepositRepositoryImpl) :
    Function1<ApiResponse<*>, TransactionPendingDepositModel?> {
    override fun invoke(apiResponse: ApiResponse<*>): TransactionPendingDepositModel? {
        // The cast happens before the store, so a wrong type throws with pendingDeposit unchanged,
        // while null data resets pendingDeposit to null.
        val responseModel = apiResponse.data as TransactionPendingDepositModel?
        owner.pendingDeposit = responseModel
        return responseModel
    }
}
