package app.home

import jp.velmero.core.data.models.EvaluationModel
import jp.velmero.core.data.models.ImportantNotification
import jp.velmero.core.data.models.responses.TermAndServiceResponseModel

/**
 * Sealed, so a when over these three cases needs no else branch.
 */
sealed interface HomeEvent {

    data class ImportanceNotification(val data: ImportantNotification) : HomeEvent

    data class Review(val data: EvaluationModel) : HomeEvent

    data class TermOfService(val data: TermAndServiceResponseModel) : HomeEvent
}
