/*
 * Holds card-confirmation display data parsed from JSON by Gson and passes it between Android
 * components as a Parcelable. The Parcel constructor has to read values in exactly the order
 * writeToParcel writes them: four strings, then an int flag, then the nested info model only when
 * that flag is not 0.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfirmCVVModel(
    @Expose
    @SerializedName("card_type")
    var cardType: String? = null,
    @Expose
    @SerializedName("design_code")
    var designCode: String? = null,
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("content")
    var content: String? = null,
    @Expose
    @SerializedName("info")
    var infoUno: InforUnoModel? = null
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so the reads line up with the writes:
     * cardType, designCode, title, content, then the presence flag for infoUno.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else InforUnoModel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardType)
        parcel.writeString(designCode)
        parcel.writeString(title)
        parcel.writeString(content)
        // The property is a var, so Kotlin cannot smart-cast it after the null check; copying it
        // into a local val makes the non-null call below compile.
        val infoUno = this.infoUno
        if (infoUno == null) {
            // Writing 0 without any model bytes tells the constructor to stop reading and pass
            // null for infoUno.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            infoUno.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's factory through a static field named CREATOR, which is why the
     * companion object has that name.
     */
    companion object CREATOR : Parcelable.Creator<ConfirmCVVModel> {
        override fun createFromParcel(parcel: Parcel): ConfirmCVVModel {
            return ConfirmCVVModel(parcel)
        }

        override fun newArray(size: Int): Array<ConfirmCVVModel?> {
            return arrayOfNulls(size)
        }
    }
}
