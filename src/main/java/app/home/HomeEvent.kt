/*
 * Closed set of home screen events, each wrapping data for an important notification, a review or
 * terms of service, so a when over them can be exhaustive.
 */
package app.home

import jp.velmero.core.data.models.EvaluationModel
import jp.velmero.core.data.models.ImportantNotification
import jp.velmero.core.data.models.responses.TermAndServiceResponseModel

sealed interface HomeEvent {

    data class ImportantNotificationEvent(val data: ImportantNotification) : HomeEvent

    data class ReviewEvent(val data: EvaluationModel) : HomeEvent

    data class TermsOfServiceEvent(val data: TermAndServiceResponseModel) : HomeEvent
}
