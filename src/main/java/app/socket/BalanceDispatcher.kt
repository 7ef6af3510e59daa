/*
 * Success callback that hands a parsed BalanceObject to the owner's notificationListener, which it
 * reads at call time. A null value or an absent listener means the object is silently dropped.
 */
package app.socket

import kotlin.jvm.internal.Lambda
import app.models.BalanceObject

class BalanceDispatcher(private val owner: SocketRepositoryImpl) :
    Lambda<Unit>(1), (BalanceObject?) -> Unit {
    override fun invoke(balanceObject: BalanceObject?) {
        if (balanceObject != null) {
            val notificationListener = owner.notificationListener
            if (notificationListener != null) {
                notificationListener.onBalance(balanceObject)
            }
        }
    }
}
