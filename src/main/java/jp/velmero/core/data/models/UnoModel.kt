/*
 * Holds one record of sixteen nullable strings that Gson fills from JSON keys and that Android can
 * pass between components as a Parcelable. writeToParcel and Creator.createFromParcel move the
 * fields by position alone, so both must keep the constructor's order.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field defaults to null, so a missing JSON key or a parceled null leaves that property
 * null. isDefault has a serialized name but no Expose annotation, so a Gson built to require
 * Expose skips it both when reading and when writing.
 */
data class UnoModel(
    @JsonField @JsonName("uno")
    var unoNumber: String? = null,
    @JsonField @JsonName("card_type")
    var cardType: String? = null,
    @JsonField @JsonName("design_code")
    var designCode: String? = null,
    @JsonField @JsonName("identification_code")
    var identificationCode: String? = null,
    @JsonField @JsonName("expiry_date")
    var expiryDate: String? = null,
    @JsonField @JsonName("post_code")
    var postCode: String? = null,
    @JsonField @JsonName("province")
    var province: String? = null,
    @JsonField @JsonName("city")
    var city: String? = null,
    @JsonField @JsonName("street")
    var street: String? = null,
    @JsonField @JsonName("home_address")
    var homeAddress: String? = null,
    @JsonField @JsonName("first_name")
    var firstame: String? = null,
    @JsonField @JsonName("last_name")
    var lastName: String? = null,
    @JsonField @JsonName("full_name")
    var fullName: String? = null,
    @JsonName("is_default")
    var isDefault: String? = null,
    @JsonField @JsonName("created_at")
    var createdAt: String? = null,
    @JsonField @JsonName("updated_at")
    var updatedAt: String? = null
) : Parcelable {

    /**
     * Lists all sixteen properties in constructor order, printing null ones as null; a property
     * added to the constructor does not show up here unless it is added by hand, because this
     * replaces the generated toString.
     */
    override fun toString(): String {
        return "UnoModel(unoNumber=$unoNumber, cardType=$cardType, designCode=${designCode}, " +
                "identificationCode=$identificationCode, expiryDate=$expiryDate, postCode=${postCode}, " +
                "province=${province}, city=${city}, street=${street}, homeAddress=${homeAddress}, " +
                "firstame=${firstame}, lastName=${lastName}, fullName=${fullName}, isDefault=${isDefault}, " +
                "createdAt=${createdAt}, updatedAt=${updatedAt})"
    }

    /**
     * Zero means the parcel holds no file descriptors, only strings.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in constructor order; writeString accepts null, so null fields come back as null. The
     * flags are not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unoNumber)
        parcel.writeString(cardType)
        parcel.writeString(designCode)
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
        parcel.writeString(isDefault)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    class Creator : Parcelable.Creator<UnoModel> {
        override fun createFromParcel(parcel: Parcel): UnoModel {
            // Arguments are positional, so the first readString becomes unoNumber and the
            // sixteenth becomes updatedAt, matching the write order; swapping two writes would
            // silently swap those two values.
            return UnoModel(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<UnoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which Android looks up by that exact
         * name when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UnoModel> = Creator()
    }
}
