/*
 * Copies each non-null count into badgeCount; a null value is dropped without touching it.
 */
package app.home

import kotlin.jvm.functions.Function1

class BadgeCountForwarder(
    private val viewModel: HomeViewModel,
) : Function1<Int?, Unit> {
    public override fun invoke(it: Int?) {
        if (it != null) {
            viewModel.badgeCount.value = it
        }
    }
}
