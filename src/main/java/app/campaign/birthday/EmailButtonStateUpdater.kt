package app.campaign.birthday

class EmailButtonStateUpdater(
    private val fragment: RegisterNumberFragment,
) : (String?) -> Unit {
    override fun invoke(str: String?) {
        if (str == "") {
            // In both branches btnSubmit's selection follows isValidRegisterNumber(); the text is
            // not used.
            fragment.viewBinding.btnSubmit.isSelected = fragment.isValidRegisterNumber()
        } else {
            fragment.viewBinding.btnSubmit.isSelected = fragment.isValidRegisterNumber()
        }
    }
}
