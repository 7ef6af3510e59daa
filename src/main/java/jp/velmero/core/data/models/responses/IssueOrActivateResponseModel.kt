/*
 * Holds a response with an integer flag and optional title and content, and lets it travel through
 * an Android Parcel. writeToParcel writes canIssue, title and content in that order, and Creator
 * reads them back in the same order, so the two must always change together.
 */
package jp.velmero.core.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2

data class IssueOrActivateResponseModel(
    @a_2
    @c_2("can_issue")
    val canIssue: Int,
    @a_2
    @c_2("title")
    var title: String? = null,
    @a_2
    @c_2("content")
    var content: String? = null
) : Parcelable {
    // region PARCELABLE CONFIG
    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Parcelable machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IssueOrActivateResponseModel> = Creator()
    }

    override fun describeContents(): Int {
        // Zero means no file descriptors are carried among the fields.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(canIssue)
            // writeString accepts null, so a missing title or content comes back as null from
            // readString.
            writeString(title)
            writeString(content)
        }
    }

    class Creator : Parcelable.Creator<IssueOrActivateResponseModel> {
        override fun createFromParcel(source: Parcel): IssueOrActivateResponseModel {
            return IssueOrActivateResponseModel(
                canIssue = source.readInt(),
                title = source.readString(),
                content = source.readString()
            )
        }

        override fun newArray(size: Int): Array<IssueOrActivateResponseModel?> {
            return arrayOfNulls(size)
        }
    }
    // endregion
}
