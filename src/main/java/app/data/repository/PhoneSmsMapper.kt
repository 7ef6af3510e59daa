/*
 * Casts a response's data to the phone SMS model. Null passes through, and other types throw
 * ClassCastException.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.PhoneSmsModel
import kotlin.jvm.functions.Function1

object PhoneSmsMapper : Function1<ApiResponse<*>, PhoneSmsModel?> {
	override fun invoke(response: ApiResponse<*>): PhoneSmsModel? = response.data as PhoneSmsModel?
}
