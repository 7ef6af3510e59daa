/*
 * Carries five optional text fields of a deposit record through an Android Parcel: writeToParcel
 * writes them in a fixed order, and the Creator, which the platform finds through the CREATOR
 * field, reads them back in that same order.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2

data class DepositObvoTraModel(
    @field:a_2
    @field:c_2("transaction_id")
    var transactionId: String? = null,
    @field:a_2
    @field:c_2("verification_code")
    var verificationCode: String? = null,
    @field:a_2
    @field:c_2("company_code")
    var companyCode: String? = null,
    @field:a_2
    @field:c_2("created_at")
    var createdAt: String? = null,
    @field:a_2
    @field:c_2("updated_at")
    var updatedAt: String? = null
) : Parcelable {

    override fun describeContents() = 0
    /**
     * Keep this order identical to createFromParcel. A null field goes out as a null string and
     * comes back as null, so no presence flag is needed.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transactionId)
        out.writeString(verificationCode)
        out.writeString(companyCode)
        out.writeString(createdAt)
        out.writeString(updatedAt)
    }

    class Creator : Parcelable.Creator<DepositObvoTraModel> {
        override fun createFromParcel(parcel: Parcel) = DepositObvoTraModel(
            transactionId = parcel.readString(),
            verificationCode = parcel.readString(),
            companyCode = parcel.readString(),
            createdAt = parcel.readString(),
            updatedAt = parcel.readString()
        )

        override fun newArray(size: Int): Array<DepositObvoTraModel?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositObvoTraModel> = Creator()
    }
}
