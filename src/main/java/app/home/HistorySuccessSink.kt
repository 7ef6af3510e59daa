/*
 * Writes the history response to historyResult as given, so a null response replaces the previous
 * value with null.
 */
package app.home

import jp.velmero.core.data.models.responses.HistoryTransactionResponseModel

class HistorySuccessSink(
    private val viewModel: HomeViewModel,
) : Function1<HistoryTransactionResponseModel?, Unit> {
    public override fun invoke(historyData: HistoryTransactionResponseModel?) {
        viewModel.historyResult.value = historyData
    }
}
