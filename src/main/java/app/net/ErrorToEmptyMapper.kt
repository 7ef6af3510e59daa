package app.net

class ErrorToEmptyMapper(val owner: ErrorCallAdapterFactory.ErrorCallAdapter<Any>) : (Throwable) -> Any {
    override fun invoke(throwable: Throwable): Any {
        val exception = owner.toRetrofitException(throwable)
        // The converted exception is only null-checked, and the result doesn't use it.
        if (exception == null) throw NullPointerException("exception is null")
        return rc.a_2<Any>()
    }
}
