/*
 * Koin factory that resolves the TermsApi binding, imported as TermAndServiceApi, and wraps it in
 * a new TermAndServiceRepositoryImpl; get throws if no such binding is loaded.
 */
package app.di2

import api.TermsApi as TermAndServiceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.repository.TermAndServiceRepositoryImpl

object TermAndServiceRepositoryProvider : Function2<Scope, ParametersHolder, TermAndServiceRepositoryImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TermAndServiceRepositoryImpl {
        val termAndServiceApi = scope.get<TermAndServiceApi>()
        return TermAndServiceRepositoryImpl(termAndServiceApi)
    }
}
