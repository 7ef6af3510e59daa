package app.identify

import android.view.View
import databinding.ChoiceFormBinding
import kotlin.jvm.functions.Function1
import lambda.LambdaBase

class ItemTagClickHandler(private val owner: IdentifyOptionFragment) : LambdaBase(1), Function1<Any, Unit> {
    override fun invoke(option: Any): Unit {
        val view = option as View
        val delegate = owner
        // Clearing first means only this option ends up checked. A view without a tag stores the
        // string "null".
        delegate.clearSelections()
        delegate.viewModel.setSelectedTag(view.tag.toString())
        (delegate.binding as ChoiceFormBinding).t.setChecked(true)
        // Called last so the button sees the updated tag.
        delegate.updateSubmitButton()
    }
}
