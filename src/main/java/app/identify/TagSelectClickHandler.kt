package app.identify

import android.view.View
import databinding.ChoiceFormBinding
import kotlin.jvm.functions.Function1
import lambda.LambdaBase

class TagSelectClickHandler(private val owner: IdentifyOptionFragment) : LambdaBase(1), Function1<Any, Unit> {
    override fun invoke(option: Any): Unit {
        val view = option as View
        val delegate = owner
        // Clearing first leaves only this option checked. A view with no tag stores the string
        // "null".
        delegate.clearSelections()
        delegate.viewModel.setSelectedTag(view.tag.toString())
        (delegate.binding as ChoiceFormBinding).r.setChecked(true)
        // Runs last so the button sees the new selection.
        delegate.updateSubmitButton()
    }
}
