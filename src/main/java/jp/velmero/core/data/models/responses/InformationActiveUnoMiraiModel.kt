/*
 * Carries one optional Boolean that Gson fills from the is_ko_user key, and makes it Parcelable,
 * keeping null distinct from false through a leading presence flag.
 */
package jp.velmero.core.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonExposed
import com.google.gson.annotations.SerializedName as JsonField

data class InformationActiveUnoMiraiModel(
    @field:JsonExposed @field:JsonField("is_ko_user") var is_ko_user: Boolean? = null,
) : Parcelable {
    /**
     * Reads a presence int, where 0 gives null and any other value means a second int follows with
     * the Boolean. For example, true round-trips as 1,1 and false as 1,0.
     */
    private constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else parcel.readInt() != 0)


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The let block writes the presence 1 first and then returns the value for the outer
        // writeInt. A null value skips the block and writes a single 0.
        parcel.writeInt(is_ko_user?.let {
            parcel.writeInt(1);
            if (it) 1 else 0
        } ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InformationActiveUnoMiraiModel> {
        override fun createFromParcel(parcel: Parcel): InformationActiveUnoMiraiModel {
            return InformationActiveUnoMiraiModel(parcel)
        }

        override fun newArray(size: Int): Array<InformationActiveUnoMiraiModel?> {
            return arrayOfNulls(size)
        }
    }
}
