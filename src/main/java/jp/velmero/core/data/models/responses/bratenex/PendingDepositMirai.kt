/*
 * Holds a nullable status code and amount and moves them through an Android Parcel, writing status
 * before amount and reading them back in that order.
 */
package jp.velmero.core.data.models.responses.bratenex

import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2


data class PendingDepositMirai(
    @a_2
    @c_2("status")
    val status: Int? = null,

    @a_2
    @c_2("amount")
    val amount: Long? = null

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag marks null; otherwise 1 comes before the value. For example, status 3 with a
        // null amount writes 1, 3, 0.
        if (status == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeInt(status) }
        if (amount == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeLong(amount) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PendingDepositMirai> {
            // Named arguments are evaluated in source order, so status is read before amount,
            // matching the write order.
            override fun createFromParcel(parcel: Parcel) = PendingDepositMirai(
                status = if (parcel.readInt() == 0) null else parcel.readInt(),
                amount = if (parcel.readInt() == 0) null else parcel.readLong()
            )
            override fun newArray(size: Int) = arrayOfNulls<PendingDepositMirai>(size)
        }
    }
}
