/*
 * Holds the data returned by a login as nullable fields and carries it across Android Parcel
 * boundaries. writeToParcel and Creator.createFromParcel must handle the fields in one fixed
 * order: token, user, uno, issueCard, issueCardUnoStatus, unoStatus, canIssue. Any change to that
 * order in one must be made in the other.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import jp.velmero.core.data.models.local.UltraCardModel
import xa.a_2
import xa.c_2

data class LoginModel(

    @a_2
    @c_2("token")
    var token: String? = null,

    @a_2
    @c_2("membership")
    var user: UserModel? = null,

    @a_2
    @c_2("uno")
    var uno : String? = null,


    @a_2
    @c_2("issue_card")
    var issueCard: UltraCardModel? = null,

    @a_2
    @c_2("issue_card_uno_status")
    var issueCardUnoStatus: String ? = null,

    @a_2
    @c_2("uno_status")
    var unoStatus: String ? = null,

    @a_2
    @c_2("can_issue")
    var canIssue: Int? = null,

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginModel> = Creator()
    }

    class Creator : Parcelable.Creator<LoginModel> {
        override fun createFromParcel(parcel: Parcel): LoginModel {
            // Each flagged field is read as an int first, where 0 means null. For example, ints 1
            // then 5 at the end of the parcel give canIssue = 5.
            return LoginModel(
                parcel.readString(), if (parcel.readInt() == 0) null else
                    UserModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readParcelable(LoginModel::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(i: Int): Array<LoginModel?> {
            return arrayOfNulls(i)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(token)
            // Flag 0 tells the reader to skip UserModel parsing, and flag 1 comes before the
            // user's own fields.
            if (user == null)
                writeInt(0)
            else {
                writeInt(1)
                user?.writeToParcel(out, flags)
            }
            writeString(uno)
            writeParcelable(issueCard, flags)
            writeString(issueCardUnoStatus)
            writeString(unoStatus)
            // writeInt cannot carry null, so a presence flag comes before the value.
            if (canIssue == null)
                writeInt(0)
            else {
                writeInt(1)
                canIssue?.let {  writeInt(it)}
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
