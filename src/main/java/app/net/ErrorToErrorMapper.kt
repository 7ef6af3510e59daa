package app.net

class ErrorToErrorMapper(val owner: ErrorCallAdapterFactory.ErrorCallAdapter<Any>) : (Throwable) -> Any {
    override fun invoke(throwable: Throwable): Any {
        val retrofitException = owner.toRetrofitException(throwable)
        // A null conversion throws before reaching pc.a_2.
        if (retrofitException == null) throw NullPointerException("error is null");
        return pc.a_2(retrofitException)
    }
}
