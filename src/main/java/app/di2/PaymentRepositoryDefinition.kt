package app.di2

import api.MiraiApi
import app.data.repository.BratenexRepositoryImpl
import org.koin.core.parameter.ParametersHolder

object PaymentRepositoryDefinition : Function2<im.d, ParametersHolder, BratenexRepositoryImpl> {
    override fun invoke(scope: im.d, parameters: ParametersHolder): BratenexRepositoryImpl {
        // Every invoke builds a new BratenexRepositoryImpl around the MiraiApi taken from
        // scope.
        return BratenexRepositoryImpl(scope.get(MiraiApi::class, null, null) as MiraiApi)
    }
}
