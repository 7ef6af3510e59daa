/*
 * Turns a response's payload into a HistoryTransactionResponseModel for
 * AccountRepository.findCard, which fetches a statement for a year-month value.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.responses.HistoryTransactionResponseModel

internal object HistoryTransactionMapper :
    Function1<ApiResponse<*>, HistoryTransactionResponseModel?> {
    /**
     * The nullable cast lets missing data through as null, while any mismatched payload type
     * throws.
     */
    override fun invoke(apiResponse: ApiResponse<*>): HistoryTransactionResponseModel? =
        apiResponse.data as HistoryTransactionResponseModel?
}
