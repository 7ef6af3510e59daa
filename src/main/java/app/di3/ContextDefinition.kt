package app.di3

import android.content.Context
import org.koin.core.parameter.ParametersHolder

class ContextDefinition(val context: Context) : Function2<im.d, ParametersHolder, Context> {
    override fun invoke(scope: im.d, parameters: ParametersHolder): Context {
        // Returns the captured context on every resolution; parameters are ignored.
        return context
    }
}
