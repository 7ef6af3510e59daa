package app.di

import app.core.CoreService

/**
 * Builds CoreService without reading anything from scope or parameters.
 */
object CoreServiceDefinition : Function2<im.d, fm.a_2, CoreService> {
    override fun invoke(
        scope: im.d,
        parameters: fm.a_2
    ): CoreService {
        return CoreService()
    }
}
