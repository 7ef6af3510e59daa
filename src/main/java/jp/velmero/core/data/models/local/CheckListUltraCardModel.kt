/*
 * Holds a checklist of integer flags that Gson fills from JSON keys such as show_check_balance and
 * activated_code, and isComplete reports whether six of them are set to 1. showCheckBalance
 * defaults to 1 and the other fields default to null when no value is given. The model is
 * Parcelable, and the Parcel constructor must read ints in exactly the sequence writeToParcel
 * writes them.
 */
package jp.velmero.core.data.models.local

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckListUltraCardModel(
    @Expose
    @SerializedName("show_check_balance")
    val showCheckBalance:Int = 1,
    @Expose
    @SerializedName("balance")
    val balance:Int?=null,
    @Expose
    @SerializedName("identification")
    val identification:Int?=null,
    @Expose
    @SerializedName("address")
    val address:Int?=null,
    @Expose
    @SerializedName("mail")
    val mail:Int?=null,
    @Expose
    @SerializedName("birthday")
    val birthday:Int?=null,

    @Expose
    @SerializedName("activated_code")
    val activatedCode:Int?=null,

    @Expose
    @SerializedName("notes")
    val notes:Int?=null,

):Parcelable{
    // Nullable values are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * showCheckBalance is non-null and is written as a bare int. Each nullable field takes a 0
     * flag alone, or a 1 flag followed by its value. A parcel therefore carries between 8 and 15
     * ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(showCheckBalance)
        if(balance == null ){parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeInt(balance)}
        if(identification == null ){parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeInt(identification)}
        if(address == null ){parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeInt(address)}
        if(mail == null ){parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeInt(mail)}
        if(birthday == null ){parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeInt(birthday)}
        if(activatedCode == null ){parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeInt(activatedCode)}
        if(notes == null ){parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeInt(notes)}
    }

    override fun describeContents(): Int {
        return 0
    }
    /**
     * Returns true only when identification, address, mail, notes, birthday and activatedCode all
     * equal 1. A null or any other value gives false, and balance and showCheckBalance are not
     * checked.
     */
    fun isComplete():Boolean{
        if(identification == 1 && address == 1 && mail == 1 && notes == 1 && birthday == 1 && activatedCode == 1){
            return true
        }
        return false
    }
    companion object CREATOR : Parcelable.Creator<CheckListUltraCardModel> {
        override fun createFromParcel(parcel: Parcel): CheckListUltraCardModel {
            return CheckListUltraCardModel(parcel)
        }

        override fun newArray(size: Int): Array<CheckListUltraCardModel?> {
            return arrayOfNulls(size)
        }
    }
}
