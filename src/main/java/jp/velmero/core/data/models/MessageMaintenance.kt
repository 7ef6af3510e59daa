/*
 * Carries ten optional strings, one for each charge method, and flattens them into a Parcel.
 * Creator fills the constructor by position, so the ten writeString calls in writeToParcel must
 * follow the order of the constructor parameters. If two calls were swapped, the round trip would
 * swap their values without any error.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2

data class MessageMaintenance(
    @a_2
    @c_2("gmo_charge_combini_10005")
    val gmoChargeCombini10005: String? = null,
    @a_2
    @c_2("gmo_charge_combini_10008")
    val gmoChargeCombini10008: String? = null,
    @a_2
    @c_2("obvotra_charge_atm")
    val obvotraChargeAtm: String? = null,
    @a_2
    @c_2("gmo_charge_combini_10001")
    val gmoChargeCombini10001: String? = null,
    @a_2
    @c_2("gmo_charge_combini_10002")
    val gmoChargeCombini10002: String? = null,
    @a_2
    @c_2("gmo_charge_credit")
    val gmoChargeCredit: String? = null,
    @a_2
    @c_2("gmo_charge_payeasy_atm")
    val gmoChargePayeasyAtm: String? = null,
    @a_2
    @c_2("ultra_charge_giftcode")
    val ultraChargeGiftcode: String? = null,
    @a_2
    @c_2("condo_charge")
    val condoCharge: String? = null,
    @a_2
    @c_2("mirai_charge")
    val miraiCharge: String? = null,

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageMaintenance> = Creator()
    }

    class Creator : Parcelable.Creator<MessageMaintenance> {
        override fun createFromParcel(parcel: Parcel): MessageMaintenance {
            // Arguments are matched by position. The first readString becomes
            // gmoChargeCombini10005, the third becomes obvotraChargeAtm, and the tenth becomes
            // miraiCharge.
            return MessageMaintenance(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, which the platform fills as
         * it unparcels.
         */
        override fun newArray(i: Int): Array<MessageMaintenance?> {
            return arrayOfNulls(i)
        }
    }

    /**
     * Parcel.writeString stores null as its own marker, so fields that are absent come back as
     * null and not as empty strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(gmoChargeCombini10005)
        out.writeString(gmoChargeCombini10008)
        out.writeString(obvotraChargeAtm)
        out.writeString(gmoChargeCombini10001)
        out.writeString(gmoChargeCombini10002)
        out.writeString(gmoChargeCredit)
        out.writeString(gmoChargePayeasyAtm)
        out.writeString(ultraChargeGiftcode)
        out.writeString(condoCharge)
        out.writeString(miraiCharge)
    }

    /**
     * Returns 0 because none of the fields hold a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

}
