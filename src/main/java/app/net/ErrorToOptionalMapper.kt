package app.net

class ErrorToOptionalMapper(val owner: ErrorCallAdapterFactory.ErrorCallAdapter<Any>) : (Throwable) -> Any {
    override fun invoke(throwable: Throwable): Any {
        // Unlike the other mappers, this passes the conversion result on with no null check.
        return hc.j_2.e<Any>(owner.toRetrofitException(throwable))
    }
}
