package app.identify


class SmsCodeSelectionHandler(private val owner: InfoFragment) : Function1<Any, Unit> {
    override fun invoke(option: Any): Unit {
        val delegate = owner
        // Both branches match, so the selected state follows isRegisterNumberValid for every input,
        // including empty.
        if ((option as String) == "") {
            delegate.viewBinding.btnSubmit.setSelected(delegate.isRegisterNumberValid())
        } else {
            delegate.viewBinding.btnSubmit.setSelected(delegate.isRegisterNumberValid())
        }
    }
}
