/*
 * Represents a card record with holder identity, address, document image URLs, a verification
 * checklist and design code details, plus derived display strings. writeToParcel emits every
 * constructor field in declaration order, and Creator reads them back positionally. Nullable ints
 * and the nested checklist are preceded by a 0/1 presence flag. Because the class and most
 * properties are open, subclasses may override the values that the getters and writeToParcel read,
 * but Creator always rebuilds the base UltraCardModel.
 */
package jp.velmero.core.data.models.local

import android.os.Parcel
import android.os.Parcelable

import app.util.CardEncryptor

import app.models.card.ProductCode
import xa.a_2
import xa.c_2


open class UltraCardModel(
    @a_2
    @c_2("id")
    open val id: Int? = null,

    @a_2
    @c_2("uno")
    open val uno: String? = null,

    @a_2
    @c_2("card_type")
    open val cardType: String? = null,

    @a_2
    @c_2("design_code")
    open val designCode: String? = null,

    @a_2
    @c_2("email")
    open val email: String? = null,

    @a_2
    @c_2("date_birth")
    open val dateBirth: String? = null,

    @a_2
    @c_2("post_code")
    open val postCode: String? = null,

    @a_2
    @c_2("province")
    open val province: String? = null,

    @a_2
    @c_2("city")
    open val city: String? = null,

    @a_2
    @c_2("street")
    open val street: String? = null,

    @a_2
    @c_2("home_address")
    open val homeAddress: String? = null,

    @a_2
    @c_2("document_type")
    open val documentType: Int? = null,

    @a_2
    @c_2("id_front_url")
    open val idFrontUrl: String? = null,

    @a_2
    @c_2("id_back_url")
    open val idBackUrl: String? = null,

    @a_2
    @c_2("check_list")
    open val checkList: CheckListUltraCardModel? = null,

    @a_2
    @c_2("created_at")
    open val createdAt: String? = null,

    @a_2
    @c_2("updated_at")
    open val updatedAt: String? = null,

    @a_2
    @c_2("first_name")
    open val firstName: String? = null,

    @a_2
    @c_2("last_name")
    open val lastName: String? = null,

    @a_2
    @c_2("first_name_kana")
    open val firstNameKana: String? = null,

    @a_2
    @c_2("last_name_kana")
    open val lastNameKana: String? = null,

    @a_2
    @c_2("gender")
    open val gender: Int? = null,

    @a_2
    @c_2("security_info")
    var security_info: String? = null,

    @a_2
    @c_2("design_code_title")
    val designCodeTitle: String? = null,

    @a_2
    @c_2("design_code_content")
    val designCodeContent: String? = null,

    @a_2
    @c_2("status")
    val status: String? = null,

    @a_2
    @c_2("register_nums")
    val registerNumber: String? = null,

    @a_2
    @c_2("design_code_name")
    val designCodeName: String? = null,
) : Parcelable {

    // Last name precedes first name, with one space between them; the same order is used for the
    // kana variant.
    val fullName: String get() = "$lastName $firstName"
    val fullNameKana: String get() = "$lastNameKana $firstNameKana"
    // homeAddress is appended on its own line only when it is non-empty, and afterwards every
    // "null" substring is removed. For example, province "Tokyo", city null, street "1-2" and
    // homeAddress "" give "Tokyo null 1-2" and then "Tokyo  1-2".
    val fullAddress: String get() = "$province $city $street${homeAddress.orEmpty().takeIf { it.isNotEmpty() }?.let { "\n$it" } ?: ""}".replace("null", "")
    // A null dateBirth yields null without calling the converter; otherwise the raw string is
    // passed with the patterns yyyy-MM-dd and yyyy/MM/dd.
    val formattedDateBirth get() = dateBirth?.let { CardEncryptor.convertDateFormat(it, "yyyy-MM-dd", "yyyy/MM/dd") }
    // This is true only when cardType matches ProductCode.REAL_PLUS.value and status is exactly
    // the string "9".
    val isRealPlusCard get() = cardType == ProductCode.REAL_PLUS.value && status == "9"
    // All seven checklist fields must equal TelsaVoStatus.TRUE.value. If any one differs, the
    // result is false.
    fun checkListOfLinkCard(): Boolean {
        // When checkList is null, every safe call gives null, so each comparison is against null;
        // && stops at the first mismatch.
        return checkList?.identification == TelsaVoStatus.TRUE.value &&
                checkList?.address == TelsaVoStatus.TRUE.value &&
                checkList?.mail == TelsaVoStatus.TRUE.value &&
                checkList?.notes == TelsaVoStatus.TRUE.value &&
                checkList?.balance == TelsaVoStatus.TRUE.value &&
                checkList?.birthday == TelsaVoStatus.TRUE.value &&
                checkList?.activatedCode == TelsaVoStatus.TRUE.value
    }

    // Writes all 28 constructor fields and none of the derived getters, so the getters are simply
    // recomputed after unparceling.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are written as a presence flag (0 or 1) followed by the value
        val id = this.id
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(uno)
        out.writeString(cardType)
        out.writeString(designCode)
        out.writeString(email)
        out.writeString(dateBirth)
        out.writeString(postCode)
        out.writeString(province)
        out.writeString(city)
        out.writeString(street)
        out.writeString(homeAddress)
        val documentType = this.documentType
        if (documentType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(documentType)
        }
        out.writeString(idFrontUrl)
        out.writeString(idBackUrl)
        val checkList = this.checkList
        if (checkList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The checklist writes its fields inline rather than through writeParcelable, so
            // Creator must read it with CheckListUltraCardModel.CREATOR directly after the flag.
            checkList.writeToParcel(out, flags)
        }

        out.writeString(createdAt)
        out.writeString(updatedAt)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(firstNameKana)
        out.writeString(lastNameKana)
        val gender = this.gender
        if (gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(gender)
        }
        out.writeString(security_info)
        out.writeString(designCodeTitle)
        out.writeString(designCodeContent)
        out.writeString(status)
        out.writeString(registerNumber)
        // Any new constructor field needs a write here and a read at the matching position in
        // createFromParcel.
        out.writeString(designCodeName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UltraCardModel> {
        /**
         * Arguments are positional and read in order, with flag checks for id, documentType,
         * checkList and gender at the spots where writeToParcel wrote them. For example, a null id
         * consumes a single 0 and the next read is uno, while id 42 consumes 1 and then 42.
         */
        override fun createFromParcel(parcel: Parcel): UltraCardModel {
            return UltraCardModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CheckListUltraCardModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns a nulls-filled array of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<UltraCardModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UltraCardModel> = Creator()
    }
}
