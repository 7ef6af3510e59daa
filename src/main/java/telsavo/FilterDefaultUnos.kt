/*
 * Keeps only the unos marked default, where isDefault equals 1, from an active-unos response, in
 * their original order.
 */
package telsavo

import jp.velmero.core.data.models.UnosModel
import jp.velmero.core.data.models.responses.ListInformationActiveUnosResponseModel

internal object FilterDefaultUnos : (ListInformationActiveUnosResponseModel) -> List<UnosModel> {
    override fun invoke(response: ListInformationActiveUnosResponseModel): List<UnosModel> =
        response.data.filter { it.isDefault == 1 }
}
