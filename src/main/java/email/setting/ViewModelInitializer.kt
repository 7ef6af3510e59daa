/*
 * Resolves a SettingAccountVM from the ViewModelStore of whatever activityGetter returns, using
 * the fragment's creation extras and Koin scope. Callers that use the same store therefore get the
 * same instance.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class) // resolveViewModel and getKoinScope are Koin's internal API
package email.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import profile.SettingAccountVM

class ViewModelInitializer<out T>(
    private val fragment: Fragment,
    private val activityGetter: (() -> T)
) : () -> SettingAccountVM {
    override fun invoke(): SettingAccountVM {
        val owner = activityGetter()
        // T is not bounded, so the cast throws a ClassCastException at run time unless the
        // getter's result is a ViewModelStoreOwner.
        val viewModelStore = (owner as ViewModelStoreOwner).viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            SettingAccountVM::class,
            viewModelStore,
            extras = extras,
            scope = fragment.getKoinScope()
        )
    }
}
