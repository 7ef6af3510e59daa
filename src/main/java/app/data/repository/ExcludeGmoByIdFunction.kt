/*
 * Ignores the response it is given and returns the owner's pending deposit gmo list without
 * entries whose id equals excludedId, or an empty list when no such list exists.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.GmoModel

class ExcludeGmoByIdFunction(private val owner: DepositRepositoryImpl, private val excludedId: String?) : Function1<ApiResponse<*>, List<GmoModel>> {
    override fun invoke(response: ApiResponse<*>): List<GmoModel> {
        val data = owner.pendingDeposit?.gmo
        if (data != null) {
            return data.filter {
                it.id != excludedId
            }
        }

        return emptyList()
    }
}
