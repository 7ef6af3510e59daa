// Renamed names as R8 left them in the first commit's code (an outline R8 put in androidx.activity);
// each hands on to the real library: e = Koin's resolveViewModel (org.koin.androidx.viewmodel).
package androidx.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

object e_2 {
    /** resolveViewModel(cls, store, extras, qualifier, scope, parameters); the message and the second store are R8's null check of the store. */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> e(
        cls: Class<T>, store: ViewModelStore, checkedName: String, checkedStore: ViewModelStore,
        extras: CreationExtras, qualifier: Qualifier?, scope: Scope, parameters: ParametersDefinition?
    ): T = org.koin.androidx.viewmodel.resolveViewModel(cls.kotlin, store, null, extras, qualifier, scope, parameters)
}
