/*
 * Holds one selectable design code entry and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the nested Creator reads them
 * back in that same order, so the two must change together. Nullable ints travel as a 0/1 presence
 * flag, and the value follows only when the flag is 1. The platform rebuilds instances through the
 * static CREATOR field in the companion.
 */
package jp.velmero.core.data.models.local

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2


data class SelectDesignCodeModel(
    @a_2
    @c_2("id")
    var id: Long = -1,

    @a_2
    @c_2("is_default")
    val isDefault: Int? = null,

    @a_2
    @c_2("name")
    val name: String? = null,

    @a_2
    @c_2("cycle_num")
    val cycleNum: Int? = null,

    @a_2
    @c_2("checksum")
    val checkSum: String? = null,

    @a_2
    @c_2("is_owned")
    val isOwned: Int? = null,

    @a_2
    @c_2("image_path")
    val imagePath: String? = null,

    var imageBitmap: Bitmap? = null
): Parcelable {

    /**
     * Field order here is the wire format. For example, isDefault null and cycleNum 3 write id, 0,
     * name, 1, 3, checkSum, and so on, and createFromParcel must consume ints in exactly that
     * sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // Nullable ints are written as a presence flag (0 or 1) followed by the value
        if (isDefault == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(isDefault)
        }
        out.writeString(name)
        if (cycleNum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cycleNum)
        }
        out.writeString(checkSum)
        if (isOwned == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(isOwned)
        }
        out.writeString(imagePath)
        // The bitmap goes last with writeParcelable and is restored with this class's class loader
        // in createFromParcel.
        out.writeParcelable(imageBitmap, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SelectDesignCodeModel> {
        /**
         * Constructor arguments are evaluated left to right, so each flag readInt runs before its
         * value read; reordering them would desynchronize the stream.
         */
        override fun createFromParcel(parcel: Parcel): SelectDesignCodeModel {
            return SelectDesignCodeModel(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable(SelectDesignCodeModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SelectDesignCodeModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectDesignCodeModel> = Creator()
    }

}
