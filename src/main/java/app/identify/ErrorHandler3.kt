/*
 * Error callback that casts its argument to Throwable and posts it to the view model's apiErrors.
 */
package app.identify

import kotlin.jvm.functions.Function1
import lambda.LambdaBase

class ErrorHandler3(private val owner: IdentifyViewModel) : LambdaBase(1), Function1<Any, Unit> {
    override fun invoke(option: Any): Unit {
        val apiErrors = owner.apiErrors
        apiErrors.postValue(option as Throwable)
    }
}
