/*
 * Contract for a socket client: connection control, sending events and requests, subscribing by
 * affiliate id and registering listeners.
 */
package app.socket

interface SocketRepository {
    fun connect()
    fun disconnect()
    fun sendEvent(eventName: String, orderData: String)
    fun sendRequest(type: String, message: String)

    fun subscribe(affiliateId: String)

    fun setResultListener(callback: ResultListener)

    fun setTokenListener(callback: TokenListener)

    fun setBalanceListener(callback: BalanceListener)
}
