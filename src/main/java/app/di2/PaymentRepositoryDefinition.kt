package app.di2

import api.MiraiApi
import app.data.repository.BratenexRepositoryImpl

object PaymentRepositoryDefinition : Function2<im.d, fm.a_2, BratenexRepositoryImpl> {
    override fun invoke(scope: im.d, parameters: fm.a_2): BratenexRepositoryImpl {
        // Every invoke builds a new BratenexRepositoryImpl around the MiraiApi taken from
        // scope.
        return BratenexRepositoryImpl(scope.get(MiraiApi::class, null, null) as MiraiApi)
    }
}
