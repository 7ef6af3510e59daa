/*
 * Wraps a single, non-null phone string and makes it Parcelable. It also offers a variant of the
 * number with its hyphens removed.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2

data class PhoneSmsModel(
    @a_2
    @c_2("phone_sms")
    var phone: String
):Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phone)
    }

    /**
     * Removes every hyphen, so "12-34-56" becomes "123456". The result is never actually null
     * despite the nullable return type.
     */
    fun getPhoneSmsLink(): String? = phone.replace("-","")

    class Creator : Parcelable.Creator<PhoneSmsModel> {
        override fun createFromParcel(parcel: Parcel): PhoneSmsModel {
            // The !! throws if the parcel holds null, because phone is non-null.
            return PhoneSmsModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PhoneSmsModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneSmsModel> = Creator()
    }
}
