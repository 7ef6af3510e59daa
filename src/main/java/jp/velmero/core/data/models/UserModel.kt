/*
 * UserModel holds a user's profile as mapped to and from JSON by Gson field names, and can be
 * flattened into an Android Parcel. writeToParcel writes every field in one fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must always change
 * together. Nullable numbers and the nested term are preceded by an int flag, while strings rely
 * on the Parcel's own null handling. The term and the important notifications write and read their
 * own contents through their own parcel code. getFullAddress joins the address fields into one
 * display string.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

/**
 * gender, allowUpdateProfile and importantNotifications have no default value, so every
 * constructor call, including the one in createFromParcel, must pass them.
 */
data class UserModel(
    @JsonName("id")
    @JsonField
    var id: Long? = null,
    @JsonName("email")
    @JsonField
    var email: String? = null,
    @JsonName("phone_number")
    @JsonField
    var phoneNumber: String? = null,
    @JsonName("first_name")
    @JsonField
    var firstName: String? = null,
    @JsonName("last_name")
    @JsonField
    var lastName: String? = null,
    @JsonName("full_name")
    @JsonField
    var fullName: String? = null,
    @JsonName("first_name_kana")
    @JsonField
    var firstNameNana: String? = null,
    @JsonName("last_name_kana")
    @JsonField
    var lastNameKana: String? = null,
    @JsonName("full_name_kana")
    @JsonField
    var fullNameNana: String? = null,
    @JsonName("date_birth")
    @JsonField
    var dateBirth: String? = null,
    @JsonName("gender")
    @JsonField
    var gender: Int,
    @JsonName("gender_disp")
    @JsonField
    var genderDisp: String? = null,
    @JsonName("receive_transaction_notification")
    @JsonField
    var receiveTransactionNotification: Int? = 0,
    @JsonName("receive_portal_notification")
    @JsonField
    var receivePortalNotification: Int? = 0,
    @JsonName("username")
    @JsonField
    var username: String? = null,
    @JsonName("post_code")
    @JsonField
    var postCode: String? = null,
    @JsonName("province")
    @JsonField
    var province: String? = null,
    @JsonName("city")
    @JsonField
    var city: String? = null,
    @JsonName("street")
    @JsonField
    var street: String? = null,
    @JsonName("home_address")
    @JsonField
    var homeAddress: String? = null,
    @JsonName("member_verify_status")
    @JsonField
    var memberVerifyStatus: String? = null,
    @JsonName("activated_code")
    @JsonField
    var activatedCode: String? = null,
    @JsonName("link_guide")
    @JsonField
    val linkGuide: String? = null,
    @JsonName("term")
    @JsonField
    val term: TermModel? = null,
    @JsonName("created_at")
    @JsonField
    var createdAt: String? = null,
    @JsonName("updated_at")
    @JsonField
    var updatedAt: String? = null,
    @JsonName("allow_update_profile")
    @JsonField
    var allowUpdateProfile: Boolean,
    @JsonName("important_notifications")
    @JsonField
    var importantNotifications: List<ImportantNotification>,
): Parcelable {

    // Missing parts are printed as "null" by the template and stripped afterwards.
    fun getFullAddress(): String {
        // Example: province "Tokyo", city "Shibuya", street null and homeAddress "Room 5" give
        // "Tokyo Shibuya null\nRoom 5", which becomes "Tokyo Shibuya \nRoom 5". The separating
        // spaces stay even when a part is missing, and an empty homeAddress adds no line break.
        return "$province $city $street${if (homeAddress.isNullOrEmpty()) "" else "\n"+homeAddress}".replace("null","")
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var into a local lets the null check smart-cast it to Long for writeLong.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        // writeString accepts null and records it itself, so String fields need no presence flag.
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(fullName)
        parcel.writeString(firstNameNana)
        parcel.writeString(lastNameKana)
        parcel.writeString(fullNameNana)
        parcel.writeString(dateBirth)
        // gender is non-null, so it is written directly without a flag.
        parcel.writeInt(gender)
        parcel.writeString(genderDisp)
        val receiveTransactionNotification = this.receiveTransactionNotification
        if (receiveTransactionNotification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(receiveTransactionNotification)
        }
        val receivePortalNotification = this.receivePortalNotification
        if (receivePortalNotification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(receivePortalNotification)
        }
        parcel.writeString(username)
        parcel.writeString(postCode)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(street)
        parcel.writeString(homeAddress)
        parcel.writeString(memberVerifyStatus)
        parcel.writeString(activatedCode)
        parcel.writeString(linkGuide)
        // When present, the term's own fields follow its flag inline, and createFromParcel reads
        // them back with TermModel.CREATOR.
        val term = this.term
        if (term == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            term.writeToParcel(parcel, flags)
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        // The Boolean is stored as 1 or 0 and read back as readInt() != 0.
        parcel.writeInt(if (allowUpdateProfile) 1 else 0)
        // The count goes first so the reader knows how many items follow; each notification is
        // written inline with no per-item flag.
        parcel.writeInt(importantNotifications.size)
        for (notification in importantNotifications) {
            notification.writeToParcel(parcel, flags)
        }
    }

    // No special-content flags are reported, so this returns 0.
    override fun describeContents(): Int {
        return 0
    }

    // Reads every value in exactly the order writeToParcel wrote it; a field added or moved on one
    // side must be matched at the same position on the other, or every later value is read from
    // the wrong bytes.
    class Creator : Parcelable.Creator<UserModel> {

        /**
         * Kotlin evaluates named arguments in the order they are written, so the reads run from
         * top to bottom and match the write order even though the values are passed by name.
         */
        override fun createFromParcel(parcel: Parcel): UserModel {
            return UserModel(
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                email = parcel.readString(),
                phoneNumber = parcel.readString(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                fullName = parcel.readString(),
                firstNameNana = parcel.readString(),
                lastNameKana = parcel.readString(),
                fullNameNana = parcel.readString(),
                dateBirth = parcel.readString(),
                gender = parcel.readInt(),
                genderDisp = parcel.readString(),
                receiveTransactionNotification = if (parcel.readInt() == 0) null else parcel.readInt(),
                receivePortalNotification = if (parcel.readInt() == 0) null else parcel.readInt(),
                username = parcel.readString(),
                postCode = parcel.readString(),
                province = parcel.readString(),
                city = parcel.readString(),
                street = parcel.readString(),
                homeAddress = parcel.readString(),
                memberVerifyStatus = parcel.readString(),
                activatedCode = parcel.readString(),
                linkGuide = parcel.readString(),
                term = if (parcel.readInt() != 0) TermModel.CREATOR.createFromParcel(parcel) else null,
                createdAt = parcel.readString(),
                updatedAt = parcel.readString(),
                allowUpdateProfile = parcel.readInt() != 0,
                importantNotifications = readNotifications(parcel),
            )
        }

        /**
         * Reads the count written by writeToParcel, then builds that many notifications, presizing
         * the list to the count; a count of 0 returns an empty list.
         */
        private fun readNotifications(parcel: Parcel): List<ImportantNotification> {
            val size = parcel.readInt()
            val list = ArrayList<ImportantNotification>(size)
            var index = 0
            while (index != size) {
                list.add(ImportantNotification.CREATOR.createFromParcel(parcel))
                index++
            }
            return list
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<UserModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserModel> = Creator()
    }
}
