/*
 * Holds one card record that Gson maps from JSON through the serialized names and that Android
 * passes between components as a Parcelable. writeToParcel and Creator.createFromParcel form a
 * pair: both walk the 21 properties in constructor order, so the write order and the read order
 * must stay identical. Nested models are written inline by their own writeToParcel and read back
 * by their own CREATOR. Nullable numbers and nested objects carry a presence flag, while strings
 * rely on Parcel's own null handling.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every property is a nullable var defaulting to null, so Kotlin also emits a no-argument
 * constructor and any field missing from the JSON simply stays null.
 */
data class UnosModel(

    @JsonField
    @JsonName("uno")
    var unoNumber: String? = null,

    @JsonField
    @JsonName("card_type")
    var cardType: String? = null,

    @JsonField
    @JsonName("card_type_info")
    var cardTypeInfo: CardTypeInformationModel? = null,

    @JsonField
    @JsonName("design_code")
    var designCode: String? = null,

    @JsonField
    @JsonName("card_design_info")
    var cardDesignInfo: CardDesignInformationModel? = null,

    @JsonField
    @JsonName("identification_code")
    var identificationCode: String? = null,

    @JsonField
    @JsonName("expiry_date")
    var expiryDate: String? = null,

    @JsonField
    @JsonName("post_code")
    var postCode: String? = null,

    @JsonField
    @JsonName("province")
    var province: String? = null,

    @JsonField
    @JsonName("city")
    var city: String? = null,

    @JsonField
    @JsonName("street")
    var street: String? = null,

    @JsonField
    @JsonName("home_address")
    var homeAddress: String? = null,

    @JsonField
    @JsonName("first_name")
    var firstame: String? = null,

    @JsonField
    @JsonName("last_name")
    var lastName: String? = null,

    @JsonField
    @JsonName("full_name")
    var fullName: String? = null,

    @JsonField
    @JsonName("security_info")
    var securityInformation: CardUnoInformationModel? = null,

    @JsonField
    @JsonName("amount")
    var amount: Long? = null,

    @JsonField
    @JsonName("status")
    var status: Int? = null,

    @JsonField
    @JsonName("is_default")
    var isDefault: Int? = null,

    @JsonField
    @JsonName("created_at")
    var createdAt: String? = null,

    @JsonField
    @JsonName("updated_at")
    var updatedAt: String? = null
) : Parcelable {

    // Lists all 21 properties in constructor order, printing the nested models through their own
    // toString.
    override fun toString(): String {
        return "UnosModel(unoNumber=$unoNumber, cardType=$cardType, cardTypeInfo=$cardTypeInfo, designCode=$designCode, cardDesignInfo=$cardDesignInfo, identificationCode=$identificationCode, expiryDate=$expiryDate, postCode=$postCode, province=$province, city=$city, street=$street, homeAddress=$homeAddress, firstame=$firstame, lastName=$lastName, fullName=$fullName, securityInformation=$securityInformation, amount=$amount, status=$status, isDefault=$isDefault, createdAt=$createdAt, updatedAt=$updatedAt)"
    }

    // Nullable values are written as a 0/1 presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString records null by itself, so string properties need no extra flag.
        parcel.writeString(unoNumber)
        parcel.writeString(cardType)
        // The var is copied to a local so the null check smart-casts; a property read after the
        // check would not.
        val cardTypeInfo = this.cardTypeInfo
        if (cardTypeInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested model writes its fields into this same parcel at this point, so
            // createFromParcel must call that type's CREATOR at exactly the same position.
            cardTypeInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(designCode)
        val cardDesignInfo = this.cardDesignInfo
        if (cardDesignInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cardDesignInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(identificationCode)
        parcel.writeString(expiryDate)
        parcel.writeString(postCode)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(street)
        parcel.writeString(homeAddress)
        parcel.writeString(firstame)
        parcel.writeString(lastName)
        parcel.writeString(fullName)
        val securityInformation = this.securityInformation
        if (securityInformation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            securityInformation.writeToParcel(parcel, flags)
        }
        // For example, amount = 500 writes int 1 then long 500, while null writes only int 0, so
        // the reader reads a long only after seeing a nonzero flag.
        val amount = this.amount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(amount)
        }
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        val isDefault = this.isDefault
        if (isDefault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isDefault)
        }
        // These last two strings must stay at the end to line up with the final two readString
        // calls.
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    // Returns 0 because none of the written values is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Constructor arguments are positional, so adding, removing or reordering a property means
    // changing both this argument list and writeToParcel in step. Otherwise every later read
    // shifts onto the wrong bytes.
    class Creator : Parcelable.Creator<UnosModel> {
        override fun createFromParcel(parcel: Parcel): UnosModel {
            // Each flag is read just before its value. Any flag other than 0 is treated as
            // present, which matches the 1 written for non-null values.
            return UnosModel(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CardTypeInformationModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CardDesignInformationModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CardUnoInformationModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<UnosModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnosModel> = Creator()
    }
}
