package app.di3

import android.content.Context

class ContextDefinition(val context: Context) : Function2<im.d, fm.a_2, Context> {
    override fun invoke(scope: im.d, parameters: fm.a_2): Context {
        // Returns the captured context on every resolution; parameters are ignored.
        return context
    }
}
