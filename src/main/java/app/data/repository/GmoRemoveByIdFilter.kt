package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.GmoModel

// Gives the pending deposit's GMO entries without the one having [id]
class GmoRemoveByIdFilter(
    val holder: DepositRepositoryImpl,
    val id: String
) : (ApiResponse<*>) -> List<GmoModel>? {
    override fun invoke(it: ApiResponse<*>): List<GmoModel>? {
        // The response itself is ignored. With no pending deposit or gmo list, the result is
        // empty.
        val gmoList = holder.pendingDeposit?.gmo ?: return emptyList()
        return gmoList.filter { it.id != id }
    }
}
