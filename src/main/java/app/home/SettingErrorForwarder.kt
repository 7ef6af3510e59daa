/*
 * Stores the error from SettingSubscriber's verifyCode request in outer.apiErrors.
 */
package app.home

class SettingErrorForwarder(val outer: HomeViewModel) : Function1<Throwable, Unit> {
    override operator fun invoke(error: Throwable) {
        outer.apiErrors.value = error
    }
}
