/*
 * Turns a response's data into the card model by cast. Null maps to null, and a mismatched type
 * throws ClassCastException.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.local.UltraCardModel
import kotlin.jvm.functions.Function1

object UltraCardResultMapper2 : Function1<ApiResponse<*>, UltraCardModel?> {
	override fun invoke(response: ApiResponse<*>): UltraCardModel? = response.data as UltraCardModel?
}
