/*
 * Sets the submit button's selected state from isSmsValid() on each validation message. Both
 * branches do the same thing, so the message content has no effect.
 */
package app.identify


class EmailSelectionHandler(private val owner: ConfirmSmsForEmailFragment) : Function1<Any, Unit> {
    override fun invoke(option: Any): Unit {
        val delegate = owner
        if ((option as String) == "") {
            delegate.viewBinding.btnSubmit.setSelected(delegate.isSmsValid())
        } else {
            delegate.viewBinding.btnSubmit.setSelected(delegate.isSmsValid())
        }
    }
}
