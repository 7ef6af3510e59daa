package app.identify

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class ViewModelSupplier(
    private val fragment: Fragment,
    private val activityProvider: ActivityProvider
) : Function0<IdentifyViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): IdentifyViewModel {
        val activity = activityProvider()
        // The activity's store is used, so fragments of the same activity asking for
        // IdentifyViewModel share one instance. Creation extras still come from this fragment.
        val viewModelStore = activity.viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            IdentifyViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = null,
            scope = fragment.getKoinScope(),
            parameters = null
        )
    }
}
