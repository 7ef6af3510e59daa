/*
 * Holds a response code, two activation info records, an issued card and a list of current info
 * records, filled by Gson from the JSON keys named on each field and passed between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must keep the same
 * field order and null-flag scheme, or every value read after a mismatch is misaligned.
 */
package jp.velmero.core.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import jp.velmero.core.data.models.local.UltraCardModel
import com.google.gson.annotations.Expose as JsonExposed
import com.google.gson.annotations.SerializedName as JsonField

data class InfoConfirmActivationResponseModel(
    @field:JsonExposed
    @field:JsonField("code")
    var code: String? = null,

    @field:JsonExposed
    @field:JsonField("info")
    var info: CardActivationInfoResponseModel? = null,

    @field:JsonExposed
    @field:JsonField("info_old")
    var infoOld: CardActivationInfoResponseModel? = null,

    @field:JsonExposed
    @field:JsonField("issue_card")
    var issueCard: UltraCardModel? = null,

    @field:JsonExposed
    @field:JsonField("current_info")
    var currentInfo:List<CardActivationInfoResponseModel>? = null
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them. Each nullable nested record is
     * preceded by an int flag where 0 means null, so the nested creator runs only when the flag is
     * non-zero.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else CardActivationInfoResponseModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null
            else CardActivationInfoResponseModel.CREATOR.createFromParcel(parcel),
        parcel.readParcelable<UltraCardModel>(InfoConfirmActivationResponseModel::class.java.classLoader),
        (if (parcel.readInt() == 0) null else ArrayList<CardActivationInfoResponseModel>().apply {
            repeat(parcel.readInt()) { add(CardActivationInfoResponseModel.CREATOR.createFromParcel(parcel)) }
        }))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // The also block runs after the flag is written, so the marker always comes before the
        // nested record's data, which is the order the reader expects.
        parcel.writeInt(info?.let { 1 } ?: 0).also { info?.writeToParcel(parcel, flags) }
        parcel.writeInt(infoOld?.let { 1 } ?: 0).also { infoOld?.writeToParcel(parcel, flags) }
        // writeParcelable records the class itself and handles null, so no manual flag is written
        // here.
        parcel.writeParcelable(issueCard, flags)
        // An empty list writes flag 1 and count 0, and it reads back as an empty list rather than
        // null.
        parcel.writeInt(currentInfo?.let { 1 } ?: 0).also {
            currentInfo?.let { list ->
                parcel.writeInt(list.size)
                list.onEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InfoConfirmActivationResponseModel> {
        override fun createFromParcel(parcel: Parcel): InfoConfirmActivationResponseModel {
            return InfoConfirmActivationResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<InfoConfirmActivationResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
