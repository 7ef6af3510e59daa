package app.campaign.birthday

import androidx.fragment.app.Fragment
import app.dorvotor.DorvoTorViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * Resolves DorvoTorViewModel through Koin in the activity's ViewModelStore, so all fragments
 * of that activity get one instance. Creation extras and the Koin scope still come from the
 * fragment.
 */
class ViewModelFactory(
    private val fragment: Fragment,
    private val activityProvider: ActivityProvider
) :
    Function0<DorvoTorViewModel> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): DorvoTorViewModel {
        val viewModelStore = activityProvider().viewModelStore
        val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            DorvoTorViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = fragment.getKoinScope(),
            parameters = null
        )
    }

}
