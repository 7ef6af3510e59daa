// Renamed names as R8 left them in the first commit's code (an outline R8 put in androidx.activity);
// each hands on to the real library: e = Koin's resolveViewModel (org.koin.androidx.viewmodel);
// f = RxJava 2's PublishSubject.create() with R8's null checks of the edit text it is made for.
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

    /** PublishSubject.create<String>(); the names are R8's null checks (value, its expression, parameter, result). */
    @JvmStatic
    fun f(value: Any?, valueName: String, parameter: Any?, parameterName: String, createName: String): io.reactivex.subjects.PublishSubject<String> {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, valueName)
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameter, parameterName)
        val subject = io.reactivex.subjects.PublishSubject.create<String>()
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subject, createName)
        return subject
    }
}
