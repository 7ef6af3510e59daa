package app.identify

import app.format.InputValidator
import kotlin.jvm.functions.Function1
import lambda.LambdaBase

class SmsCodeFormatter(private val owner: RegisterNumberFragment) : LambdaBase(1), Function1<Any, Any> {
    override fun invoke(option: Any): Any {
        val delegate = owner
        // Runs the register-number check on the entered text. requireContext throws if the
        // fragment is detached.
        return InputValidator.validateRegisterNumber(delegate.requireContext(), option as String)
    }
}
