package app.campaign.birthday

class EmailButtonStateUpdater(
    private val fragment: RegisterNumberFragment,
) : (String?) -> Unit {
    override fun invoke(str: String?) {
        if (str == "") {
            // In both branches btnNext's selection follows isValidRegisterNumber(); the text is
            // not used.
            fragment.binding.btnNext.isSelected = fragment.isValidRegisterNumber()
        } else {
            fragment.binding.btnNext.isSelected = fragment.isValidRegisterNumber()
        }
    }
}
