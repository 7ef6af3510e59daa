package app.identify

import android.view.View
import databinding.ChoiceFormBinding
import kotlin.jvm.functions.Function1
import lambda.LambdaBase

class OptionTagClickHandler(private val owner: IdentifyOptionFragment) : LambdaBase(1), Function1<Any, Unit> {
    override fun invoke(option: Any): Unit {
        val view = option as View
        val delegate = owner
        // Clearing first keeps a single checked option. An untagged view stores the string "null".
        delegate.clearSelections()
        delegate.viewModel.setSelectedTag(view.tag.toString())
        (delegate.binding as ChoiceFormBinding).u.setChecked(true)
        // Comes after the check so the button reflects this choice.
        delegate.updateSubmitButton()
    }
}
