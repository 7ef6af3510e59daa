/*
 * Casts response data to InformationActiveUnoResponseModel and, before returning it, pushes its
 * card type to the holder's subject.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.responses.InformationActiveUnoResponseModel

class UnoCardTypeExtractor(private val holder: AccountRepository) : (ApiResponse<*>) -> InformationActiveUnoResponseModel? {
    override fun invoke(it: ApiResponse<*>): InformationActiveUnoResponseModel? {
            // When data, uno or cardType is null, an empty string is still pushed.
            val model = it.data as InformationActiveUnoResponseModel?
            holder.subject.onNext(model?.uno?.cardType.orEmpty())
            return model
        }
}
