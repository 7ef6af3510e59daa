/*
 * Writes each terms response it receives into the owner's termsState; TermsFetchJob uses it as its
 * success callback.
 */
package app.charge.bratenex

import jp.velmero.core.data.models.responses.TermAndServiceResponseModel

class TermsResponseSetter(private val owner: TermsOfServiceViewModel) : (TermAndServiceResponseModel) -> kotlin.Unit {
        override fun invoke(response: TermAndServiceResponseModel)  {
            owner.termsState.value = response
        }
    }
