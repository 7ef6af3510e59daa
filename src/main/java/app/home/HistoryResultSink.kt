/*
 * Stores a loaded history response in historyResult; unlike HistorySuccessSink, its input type is
 * non-null.
 */
package app.home

import jp.velmero.core.data.models.responses.HistoryTransactionResponseModel
import kotlin.jvm.functions.Function1

class HistoryResultSink(
    private val viewModel: HomeViewModel,
) : Function1<HistoryTransactionResponseModel, Unit> {
    public override fun invoke(it: HistoryTransactionResponseModel) {
        viewModel.historyResult.value = it
    }
}
