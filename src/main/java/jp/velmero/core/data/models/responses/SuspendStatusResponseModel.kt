/*
 * Wraps a nullable integer suspend status as a Parcelable, and writes a presence flag before the
 * value so that null can pass through a Parcel.
 */
package jp.velmero.core.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2

data class SuspendStatusResponseModel(
    @c_2("status")
    @a_2
    var status: Int? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether a status value follows
        val status = this.status
        // Copying the var into a local lets the compiler smart-cast it to Int for writeInt.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuspendStatusResponseModel> {
        override fun createFromParcel(parcel: Parcel): SuspendStatusResponseModel {
            return SuspendStatusResponseModel(
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SuspendStatusResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
