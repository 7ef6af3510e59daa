/*
 * Forwards each throwable it is invoked with by assigning it to the target event.
 */
package app.card.top

import app.event.SingleLiveEvent

/**
 * エラーを転送するためのクラス
 * @param target エラーを送信する先のLiveData
 */
internal class ErrorForwarder2(private val target: SingleLiveEvent<Any>) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        target.value = e
    }
}
