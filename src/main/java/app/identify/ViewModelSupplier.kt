package app.identify

import androidx.fragment.app.Fragment

class ViewModelSupplier(
    private val fragment: Fragment,
    private val activityProvider: ActivityProvider
) : Function0<TelsaVoViewModel> {
    override fun invoke(): TelsaVoViewModel {
        val activity = activityProvider()
        // The activity's store is used, so fragments of the same activity asking for
        // TelsaVoViewModel share one instance. Creation extras still come from this fragment.
        val viewModelStore = activity.viewModelStore
        val extras = fragment.defaultViewModelCreationExtras

        return androidx.activity.e_2.e(
            TelsaVoViewModel::class.java,
            viewModelStore,
            "viewModelStore",
            viewModelStore,
            extras,
            null,
            tl.a_2.a(fragment),
            null
        ) as TelsaVoViewModel
    }
}
