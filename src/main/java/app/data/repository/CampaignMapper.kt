/*
 * Casts a response's data to CampaignModel, so null data passes through as null.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.CampaignModel

object CampaignMapper : (ApiResponse<*>) -> CampaignModel? {
    override fun invoke(it: ApiResponse<*>): CampaignModel? = it.data as CampaignModel?
}
