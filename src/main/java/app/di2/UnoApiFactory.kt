package app.di2

import api.UnoApi
import retrofit2.Retrofit

object UnoApiFactory : Function2<im.d, fm.a_2, UnoApi> {
    override fun invoke(scope: im.d, params: fm.a_2): UnoApi {
        val receiver = scope.get(Retrofit::class, null, null) as Retrofit
        // Needs a Retrofit registration in the scope; the result is cast to UnoApi.
        return receiver.create(UnoApi::class.java) as UnoApi
    }
}
