package app.di2

import api.UnoApi
import app.data.repository.AccountRepository as UnoRepository
import org.koin.core.parameter.ParametersHolder

object UnoRepositoryFactory : Function2<im.d, ParametersHolder, UnoRepository> {
    override fun invoke(scope: im.d, params: ParametersHolder): UnoRepository {
        val api = scope.get(UnoApi::class, null, null) as UnoApi
        // Needs UnoApi registered in the scope; a new repository is built on each call.
        return UnoRepository(api)
    }
}
