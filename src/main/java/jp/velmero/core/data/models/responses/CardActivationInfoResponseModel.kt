package jp.velmero.core.data.models.responses

import android.os.Parcelable
import jp.velmero.core.data.models.CardDesignInformationModel
import json.JsonField
import json.JsonName
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so a no-argument constructor also exists;
 * CardDesignInformationModel must be a type Parcelize can write.
 */
@Parcelize
data class CardActivationInfoResponseModel(
    @JsonName(value = "encrypted")
    @JsonField
    var encrypted: String? = null,

    @JsonName(value = "card_short_name")
    @JsonField
    var cardShortName: String? = null,

    @JsonName(value = "card_romanji_name")
    @JsonField
    var cardRomanjiName: String? = null,

    @JsonName(value = "card_type")
    @JsonField
    var cardType: String? = null,

    @JsonName(value = "card_design")
    @JsonField
    var cardDesign: CardDesignInformationModel? = null
) : Parcelable
