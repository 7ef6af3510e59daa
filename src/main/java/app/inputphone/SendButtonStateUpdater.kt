package app.inputphone

class SendButtonStateUpdater(private val owner: ConfirmCodeSmsFragment) : (String) -> Unit {
    override fun invoke(sms: String) {
        // The text is not read; selection follows owner.isCodeValid alone.
        if ((sms == "")) {
            owner.viewBinding.btnConfirm.setSelected(owner.isCodeValid)
        } else {
            owner.viewBinding.btnConfirm.setSelected(owner.isCodeValid)
        }
    }
}
