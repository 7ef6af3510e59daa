package app.card.top

import jp.velmero.core.data.models.UnosModel
import jp.velmero.core.data.models.responses.ListInformationActiveUnosResponseModel

/**
 * レスポンスの UNO 一覧を並べ替えて返すマッパー。
 */
internal val unoListMapper: (ListInformationActiveUnosResponseModel) -> List<UnosModel> = { body ->
    body.data.sortedWith(DefaultFirstComparator())
}
