/*
 * Casts a response's data field to the card design model, so null stays null and any other type
 * throws ClassCastException.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.CardDesignInformationModel
import kotlin.jvm.functions.Function1

object CardDesignMapper : Function1<ApiResponse<*>, CardDesignInformationModel?> {
	override fun invoke(response: ApiResponse<*>): CardDesignInformationModel? = response.data as CardDesignInformationModel?
}
