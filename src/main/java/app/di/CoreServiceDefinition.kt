package app.di

import app.core.CoreService
import org.koin.core.parameter.ParametersHolder

/**
 * Builds CoreService without reading anything from scope or parameters.
 */
object CoreServiceDefinition : Function2<im.d, ParametersHolder, CoreService> {
    override fun invoke(
        scope: im.d,
        parameters: ParametersHolder
    ): CoreService {
        return CoreService()
    }
}
