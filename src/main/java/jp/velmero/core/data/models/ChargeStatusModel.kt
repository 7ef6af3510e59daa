package jp.velmero.core.data.models

import app.models.card.DepositMethod
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Which charge methods are open (GET deposit/maintenance-status). Each status is 2 when the method
 * is available; any other value, or none, means it is under maintenance, and messagesMaintenance
 * may then hold the text to show for it under the same key.
 */
data class ChargeStatusModel(
    @Expose
    @SerializedName("gmo_charge_combini_10001")
    val gmoChargeCombini10001: Int? = null,
    @Expose
    @SerializedName("gmo_charge_combini_10002")
    val gmoChargeCombini10002: Int? = null,
    @Expose
    @SerializedName("gmo_charge_combini_10005")
    val gmoChargeCombini10005: Int? = null,
    @Expose
    @SerializedName("gmo_charge_combini_10008")
    val gmoChargeCombini10008: Int? = null,
    @Expose
    @SerializedName("obvotra_charge_atm")
    val obvotraChargeAtm: Int? = null,
    @Expose
    @SerializedName("gmo_charge_payeasy_atm")
    val gmoChargePayeasyAtm: Int? = null,
    @Expose
    @SerializedName("ultra_charge_giftcode")
    val ultraChargeGiftcode: Int? = null,
    @Expose
    @SerializedName("mirai_charge")
    val miraiCharge: Int? = null,
    @Expose
    @SerializedName("messages_maintenance")
    val messagesMaintenance: MessageMaintenance? = null
) {
    /**
     * Convenience stores count as open when any one of the four chains is open; the store screen
     * then checks the chosen chain.
     */
    fun isChargeEnable(method: DepositMethod): Boolean = when (method) {
        DepositMethod.DEPOSIT_MIRAI -> miraiCharge == 2
        DepositMethod.DEPOSIT_SEVEN_BANK -> obvotraChargeAtm == 2
        DepositMethod.DEPOSIT_COMBINI -> listOf(
            gmoChargeCombini10001, gmoChargeCombini10002, gmoChargeCombini10005, gmoChargeCombini10008
        ).any { it == 2 }
        DepositMethod.DEPOSIT_PAY_EASY -> gmoChargePayeasyAtm == 2
        DepositMethod.DEPOSIT_GIFT_CODE -> ultraChargeGiftcode == 2
        // The server reports no maintenance for card charges; its deposit limit caps them.
        DepositMethod.DEPOSIT_CREDIT_CARD -> true
    }

    /**
     * The server's maintenance text for the method, or null when it sent none.
     */
    fun maintenanceMessage(method: DepositMethod): String? = messagesMaintenance?.let {
        when (method) {
            DepositMethod.DEPOSIT_MIRAI -> it.miraiCharge
            DepositMethod.DEPOSIT_SEVEN_BANK -> it.obvotraChargeAtm
            DepositMethod.DEPOSIT_COMBINI -> it.gmoChargeCombini10001 ?: it.gmoChargeCombini10002
                ?: it.gmoChargeCombini10005 ?: it.gmoChargeCombini10008
            DepositMethod.DEPOSIT_PAY_EASY -> it.gmoChargePayeasyAtm
            DepositMethod.DEPOSIT_GIFT_CODE -> it.ultraChargeGiftcode
            DepositMethod.DEPOSIT_CREDIT_CARD -> null
        }
    }
}
