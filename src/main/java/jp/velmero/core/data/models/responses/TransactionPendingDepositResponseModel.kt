/*
 * Holds one page of pending-deposit results, with its paging numbers and URLs, and flattens it
 * into an Android Parcel and back. writeToParcel writes the twelve fields in constructor order.
 * Creator.createFromParcel reads them in that same order, so the two sides must change together.
 * Each nullable Int and the nested model is preceded by a 1/0 presence flag, while Strings go
 * through writeString/readString, which carry null themselves.
 */
package jp.velmero.core.data.models.responses

import android.os.Parcel
import android.os.Parcelable

import jp.velmero.core.data.models.TransactionPendingDepositModel
import xa.a_2
import xa.c_2


class TransactionPendingDepositResponseModel(
    @field:a_2 @field:c_2(value = "current_page") val currentPage: Int?,
    @field:a_2 @field:c_2(value = "data") val data: TransactionPendingDepositModel?,
    @field:a_2 @field:c_2(value = "first_page_url") val firstPageUrl: String?,
    @field:a_2 @field:c_2(value = "from") val from: Int?,
    @field:a_2 @field:c_2(value = "last_page") val lastPage: Int?,
    @field:a_2 @field:c_2(value = "last_page_url") val lastPageUrl: String?,
    @field:a_2 @field:c_2(value = "next_page_url") val nextPageUrl: String?,
    @field:a_2 @field:c_2(value = "path") val path: String?,
    @field:a_2 @field:c_2(value = "per_page") val perPage: Int?,
    @field:a_2 @field:c_2(value = "prev_page_url") val prevPageUrl: String?,
    @field:a_2 @field:c_2(value = "to") val to: Int?,
    @field:a_2 @field:c_2(value = "total") val total: Int?
    ):
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // Example: currentPage = 3 writes 1 then 3, and null writes only 0. The reader must
            // therefore check the flag before it reads a value.
            if(currentPage!= null){writeInt(1);writeInt(currentPage)}else{writeInt(0)}
            // The nested model writes its own fields straight into the same parcel after the flag.
            // Its read side must consume exactly what it writes, or every later field here is
            // misread.
            if (data == null){writeInt(0)}else{writeInt(1);data.writeToParcel(out, flags)}
            writeString(firstPageUrl)
            if(from!= null){writeInt(1);writeInt(from)}else{writeInt(0)}
            if(lastPage!= null){writeInt(1);writeInt(lastPage)}else{writeInt(0)}
            writeString(lastPageUrl)
            writeString(nextPageUrl)
            writeString(path)
            if(perPage!= null){writeInt(1);writeInt(perPage)}else{writeInt(0)}
            writeString(prevPageUrl)
            if(to!= null){writeInt(1);writeInt(to)}else{writeInt(0)}
            if(total!= null){writeInt(1);writeInt(total)}else{writeInt(0)}
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionPendingDepositResponseModel> = Creator()
    }

    class Creator : Parcelable.Creator<TransactionPendingDepositResponseModel> {
        override fun createFromParcel(parcel: Parcel): TransactionPendingDepositResponseModel {
            // The flag is read first. A nonzero flag means the next int is the value, and zero
            // means nothing follows for this field.
            val currentPage: Int? = if (parcel.readInt() != 0) parcel.readInt() else null
            // TransactionPendingDepositModel's creator goes on reading from the parcel's current
            // position, and the remaining reads below start where it stops.
            val data: TransactionPendingDepositModel? = if (parcel.readInt() != 0) { TransactionPendingDepositModel.CREATOR.createFromParcel(parcel)} else null
            val firstPageUrl: String? = parcel.readString()
            val from: Int? = if (parcel.readInt() != 0) parcel.readInt() else null
            val lastPage: Int? = if (parcel.readInt() != 0) parcel.readInt() else null
            val lastPageUrl: String? = parcel.readString()
            val nextPageUrl: String? = parcel.readString()
            val path: String? = parcel.readString()
            val perPage: Int? = if(parcel.readInt() != 0) parcel.readInt() else null
            val prevPageUrl: String? = parcel.readString()
            val to: Int? = if(parcel.readInt() != 0) parcel.readInt() else null
            val total: Int? = if(parcel.readInt() != 0) parcel.readInt() else null
            return TransactionPendingDepositResponseModel(
                currentPage, data, firstPageUrl, from, lastPage, lastPageUrl, nextPageUrl, path, perPage, prevPageUrl, to, total
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(p0: Int): Array<TransactionPendingDepositResponseModel?> {
            return arrayOfNulls(p0)
        }
    }
}
