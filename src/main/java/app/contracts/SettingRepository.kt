package app.contracts

import app.models.card.DepositMethod
import io.reactivex.Single
import jp.velmero.core.data.models.UserModel

/**
 * The member's profile and settings, and the order of the charge buttons kept on the device.
 */
interface SettingRepository {
    fun getProfile(): Single<UserModel>
    fun getDepositTypes(): List<DepositMethod>
    fun saveDepositTypes(order: List<DepositMethod>)
}
