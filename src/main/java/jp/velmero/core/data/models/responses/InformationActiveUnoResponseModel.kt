/*
 * Holds a response made of nested models and scalar fields, and round-trips it through an Android
 * Parcel. writeToParcel emits the fields in declaration order, putting an int flag (0 absent, 1
 * present) before each nullable object or number; strings go through writeString and the Boolean
 * as 1 or 0. createFromParcel reads the same sequence back, so both methods must keep identical
 * field order and flag layout or every later field is misread.
 */
package jp.velmero.core.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import app.models.card.DepositMethod
import jp.velmero.core.data.models.AccountUnoInformationModel
import jp.velmero.core.data.models.BalanceResponseModel
import jp.velmero.core.data.models.CardUnoInformationModel
import jp.velmero.core.data.models.EvaluationModel
import jp.velmero.core.data.models.InforNeedRalmeVikModel
import jp.velmero.core.data.models.UnoInformationModel
import xa.a_2
import xa.c_2

/**
 * allowedCondoDeposit and evaluation have no defaults, so every caller, createFromParcel included,
 * must pass them explicitly.
 */
data class InformationActiveUnoResponseModel(
        @a_2
        @c_2("balance")
        var balance : BalanceResponseModel? = null,
        @a_2
        @c_2("card_info")
        var cardInfo : CardUnoInformationModel? = null,
        @a_2
        @c_2("account_info")
        var accountInfo : AccountUnoInformationModel? = null,
        @a_2
        @c_2("uno")
        var uno : UnoInformationModel? = null,
        @a_2
        @c_2("activated_code")
        var activatedCode : String? = null,

        @a_2
        @c_2("display_status")
        var displayStatus : Int? = null,
        @a_2
        @c_2("allowed_condo_deposit")
        var allowedCondoDeposit: Boolean,

        @a_2
        @c_2("app_charge_buttons")
        var appChargeButtons : String? = null,
        @a_2
        @c_2("need_to_upgrade")
        val needToUpdateCard: InforNeedRalmeVikModel? = null,

        @a_2
        @c_2("displayed_design_id")
        val displayedDesignId: Long? = null,
        @a_2
        @c_2("mirai")
        var mirai : InformationActiveUnoMiraiModel? = null,
        @a_2
        @c_2("evaluation")
        val evaluation : EvaluationModel?
) : Parcelable {
    /** 파싱된 버튼 리스트 (런타임 계산) */
    val chargeButtonOrder: List<DepositMethod>
        get() = appChargeButtons
                ?.let { DepositMethod.parseCsv(it) }
                ?: emptyList()

    // A status of 1 means the card has to be upgraded
    val isNeedToUpdateCard: Boolean
        get() = (needToUpdateCard?.statusUpgrade ?: 0) == 1
    /**
     * Used by Android to recreate single instances and typed arrays of this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<InformationActiveUnoResponseModel> {
        override fun createFromParcel(parcel: Parcel): InformationActiveUnoResponseModel {
            // Kotlin evaluates named arguments in the order written here, which keeps the reads in
            // step with writeToParcel. For displayStatus, a written pair 1, 5 gives flag 1, so the
            // next int 5 is read. A single 0 yields null and consumes nothing more. A stored
            // status of 0 still round-trips because the flag is separate from the value.
            return InformationActiveUnoResponseModel(
                balance = parcel.readInt().takeIf { it!=0}?.let { BalanceResponseModel.CREATOR.createFromParcel(parcel) },
                cardInfo = parcel.readInt().takeIf { it!=0 }?.let { CardUnoInformationModel.CREATOR.createFromParcel(parcel) },
                accountInfo = parcel.readInt().takeIf { it!=0 }?.let { AccountUnoInformationModel.CREATOR.createFromParcel(parcel) },
                uno = parcel.readInt().takeIf { it!=0 }?.let { UnoInformationModel.CREATOR.createFromParcel(parcel) },
                activatedCode = parcel.readString(),
                displayStatus = parcel.readInt().takeIf { it!=0}?.let { parcel.readInt() },
                allowedCondoDeposit = parcel.readInt() != 0,
                appChargeButtons = parcel.readString(),
                needToUpdateCard = parcel.readInt().takeIf { it!=0 }?.let { InforNeedRalmeVikModel.CREATOR.createFromParcel(parcel)},
                displayedDesignId = parcel.readInt().takeIf { it!=0 }?.let { parcel.readLong()},
                mirai = parcel.readInt().takeIf { it!=0 }?.let { InformationActiveUnoMiraiModel.CREATOR.createFromParcel(parcel) },
                evaluation = parcel.readInt().takeIf { it!= 0 }?.let { EvaluationModel.CREATOR.createFromParcel(parcel) }
            )
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<InformationActiveUnoResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means no special contents such as file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable block writes its presence int first, followed by the value only when the field
     * is non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(balance == null){
            parcel.writeInt(0)
        } else{
            parcel
                    .writeInt(1)
            balance?.writeToParcel(parcel, flags)
        }
        if(cardInfo == null){
            parcel.writeInt(0)
        } else{
            parcel
                    .writeInt(1)
            cardInfo?.writeToParcel(parcel, flags)
        }
        if(accountInfo == null){
            parcel.writeInt(0)
        } else{
            parcel
                    .writeInt(1)
            accountInfo?.writeToParcel(parcel, flags)
        }
        if(uno == null){
            parcel.writeInt(0)
        } else{
            parcel
                    .writeInt(1)
            uno?.writeToParcel(parcel, flags)
        }
        parcel.writeString(activatedCode)
        if(displayStatus == null){
            parcel.writeInt(0)
        } else{
            parcel
                    .writeInt(1)
            parcel.writeInt(displayStatus!!)
        }
        // allowedCondoDeposit is non-null, so it is written as 1 or 0 with no separate flag, and
        // the reader maps any non-zero int to true.
        parcel.writeInt(
                if (allowedCondoDeposit)
                    1 else 0
        )
        // Strings need no presence flag because Parcel.writeString records null itself and
        // readString returns it.
        parcel.writeString(appChargeButtons)
        if(needToUpdateCard == null){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            needToUpdateCard?.writeToParcel(parcel, flags)
        }
        // The value follows its int flag as a long, so createFromParcel must use readLong here to
        // stay aligned.
        if(displayedDesignId == null){
            parcel.writeInt(0)
        } else{
            parcel
                    .writeInt(1)
            parcel.writeLong(displayedDesignId)
        }
        if(mirai == null){
            parcel.writeInt(0)
        } else{
            parcel
                    .writeInt(1)
            mirai?.writeToParcel(parcel, flags)
        }
        if(evaluation == null){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            evaluation.writeToParcel(parcel, flags)
        }
    }
}
