package app.identify

import kotlin.jvm.functions.Function1
import lambda.LambdaBase

class EmailSelectionHandler(private val owner: ConfirmSmsForEmailFragment) : LambdaBase(1), Function1<Any, Unit> {
    override fun invoke(option: Any): Unit {
        val delegate = owner
        // Both branches match, so the selected state follows isSmsValid for every input, including
        // empty.
        if ((option as String) == "") {
            delegate.viewBinding.p.setSelected(delegate.isSmsValid())
        } else {
            delegate.viewBinding.p.setSelected(delegate.isSmsValid())
        }
    }
}
