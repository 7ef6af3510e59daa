/*
 * Holds one notification record with all-nullable fields and lets it cross process or component
 * boundaries through Android's Parcel. writeToParcel flattens the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order to rebuild the object. A nullable
 * Int or list is preceded by a 0/1 marker, and each attachment is delegated to AttachmentModel's
 * own parcel code. Any field added or reordered must change both methods together, or every later
 * read shifts.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2

data class NotificationModel(
    @a_2
    @c_2("id")
    val id: String? = null,

    @a_2
    @c_2("title")
    val title: String? = null,

    @a_2
    @c_2("content")
    val content: String? = null,

    @a_2
    @c_2("status")
    val status: Int? = null,

    @a_2
    @c_2("started_at")
    val startedAt: String? = null,

    @a_2
    @c_2("end_at")
    val endAt: String? = null,

    @a_2
    @c_2("created_at")
    val createdAt: String? = null,

    @a_2
    @c_2("updated_at")
    val updatedAt: String? = null,

    @a_2
    @c_2("read")
    val readNotification: String? = null,

    @a_2
    @c_2("attachments")
    val attachments: List<AttachmentModel>? = null
) : Parcelable {
    /**
     * The write order here is the contract for createFromParcel: id, title, content, status, the
     * five date/read strings, then attachments.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.title)
        out.writeString(this.content)
        // A leading 0/1 marks whether the nullable value follows
        if (this.status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(status)
        }
        out.writeString(this.startedAt)
        out.writeString(this.endAt)
        out.writeString(this.createdAt)
        out.writeString(this.updatedAt)
        out.writeString(this.readNotification)
        // A null list writes only 0. A present list writes 1, its size, then each entry, so an
        // empty list writes 1 then 0 and reads back as empty, not null.
        if (this.attachments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.attachments.size)
            for (attachment in this.attachments) {
                // Each attachment writes its fields inline into the same parcel, so
                // AttachmentModel's reader must consume exactly what it writes.
                attachment.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<NotificationModel> {
        override fun createFromParcel(parcel: Parcel): NotificationModel {
            val id = parcel.readString()
            val title = parcel.readString()
            val content = parcel.readString()
            // Reads the marker first. For example, status 3 was written as 1, 3 and reads back as
            // 3, while null was written as a single 0.
            val status = if (parcel.readInt() == 0) null else parcel.readInt()
            val startedAt = parcel.readString()
            val endAt = parcel.readString()
            val createdAt  = parcel.readString()
            val updatedAt = parcel.readString()
            val readNotification = parcel.readString()
            val attachments = if (parcel.readInt() != 0) {
                val attachmentsSize = parcel.readInt()
                // The list is pre-sized to the count read from the parcel, and the loop reads that
                // many attachments in sequence.
                ArrayList<AttachmentModel>(attachmentsSize).also { list ->
                    for (i in 0 until attachmentsSize) {
                        val attachment = AttachmentModel.CREATOR.createFromParcel(parcel)
                        list.add(attachment)
                    }
                }
            } else null
            return NotificationModel(
                id,
                title,
                content,
                status,
                startedAt,
                endAt,
                createdAt,
                updatedAt,
                readNotification,
                attachments
            )
        }

        override fun newArray(size: Int): Array<NotificationModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationModel> = Creator()
    }
}
