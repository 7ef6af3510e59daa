/*
 * Carries a pending card-issuance result, made of a status string and a card model, and can pass
 * between Android components as a Parcelable. writeToParcel and CREATOR must handle the two fields
 * in the same order.
 */
package jp.velmero.core.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import jp.velmero.core.data.models.local.UltraCardModel
import xa.a_2
import xa.c_2

data class PendingIssuanceResponseModel(
    @c_2("uno_status")
    @a_2
    var unoStatus: String? = null,

    @c_2("issue_card")
    @a_2
    var issueCard: UltraCardModel? = null,
) : Parcelable {

    // True when an UNO status is present, or when the status is an empty string and the card status is "9"
    fun hasUnoOrIssueCard(): Boolean {
        // Example: a null unoStatus with card status "9" gives false, because only an empty string
        // reaches the second check, and null does not.
        return !unoStatus.isNullOrEmpty() || (unoStatus == "" && issueCard?.status == "9")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unoStatus)
        parcel.writeParcelable(issueCard, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingIssuanceResponseModel> {
        override fun createFromParcel(parcel: Parcel): PendingIssuanceResponseModel {
            return PendingIssuanceResponseModel(
                parcel.readString(),
                parcel.readParcelable(PendingIssuanceResponseModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PendingIssuanceResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
