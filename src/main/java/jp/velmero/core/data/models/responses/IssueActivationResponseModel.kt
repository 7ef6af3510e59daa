/*
 * Carries a code, two nested models and a card model, and copies them to and from an Android
 * Parcel. writeToParcel writes code as a string, then uno and infoUno each behind a 0/1 presence
 * int, then issueCard via writeParcelable. createFromParcel reads in that same order, so the two
 * methods must change together.
 */
package jp.velmero.core.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import jp.velmero.core.data.models.InforUnoModel
import jp.velmero.core.data.models.UnoModel
import jp.velmero.core.data.models.local.UltraCardModel
import xa.a_2
import xa.c_2

data class IssueActivationResponseModel(
    @a_2
    @c_2("code")
    var code : String? = null,
    @a_2
    @c_2("uno")
    var uno : UnoModel? = null,
    @a_2
    @c_2("info")
    var infoUno : InforUnoModel? = null,
    @a_2
    @c_2("issue_card")
    var issueCard : UltraCardModel? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<IssueActivationResponseModel> {
        override fun createFromParcel(parcel: Parcel): IssueActivationResponseModel {
            // The first argument is positional and fills code. issueCard is read with this class's
            // loader so the parcel can instantiate the stored card class.
            return IssueActivationResponseModel(
                parcel.readString(),
                uno = parcel.readInt().takeIf { it!=0}?.let { UnoModel.CREATOR.createFromParcel(parcel) },
                infoUno = parcel.readInt().takeIf { it!=0}?.let { InforUnoModel.CREATOR.createFromParcel(parcel) },
                issueCard = parcel.readParcelable(IssueActivationResponseModel::class.java.classLoader)

            )
        }

        override fun newArray(size: Int): Array<IssueActivationResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        if(uno == null){
         parcel.writeInt(0)
        } else{
            parcel
                    .writeInt(1)
            uno?.writeToParcel(parcel, flags)
        }
        if(infoUno == null){
            parcel.writeInt(0)
        } else{
            parcel
                    .writeInt(1)
            infoUno?.writeToParcel(parcel, flags)
        }
        // writeParcelable stores the object's class name with its contents and handles null
        // itself, so no presence flag is written here.
        parcel.writeParcelable(issueCard, flags)
    }
}
