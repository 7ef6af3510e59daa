/*
 * Unwraps an SMS phone API response to its possibly null data and does nothing else.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.PhoneSmsModel

object PhoneSmsResultMapper2 : Function1<ApiResponse<PhoneSmsModel>, PhoneSmsModel?> {
    override fun invoke(response: ApiResponse<PhoneSmsModel>): PhoneSmsModel? = response.data
}
