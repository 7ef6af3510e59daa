package app.di2

import api.MiraiApi
import app.data.repository.BratenexRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentRepositoryDefinition : Function2<Scope, ParametersHolder, BratenexRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BratenexRepositoryImpl {
        // Every invoke builds a new BratenexRepositoryImpl around the MiraiApi taken from
        // scope.
        return BratenexRepositoryImpl(scope.get(MiraiApi::class, null, null) as MiraiApi)
    }
}
