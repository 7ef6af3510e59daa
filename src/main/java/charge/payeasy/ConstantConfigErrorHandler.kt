package charge.payeasy

class ConstantConfigErrorHandler(val owner: ChargePayeasyViewModel) : kotlin.jvm.functions.Function1<Throwable, Unit> {
    /**
     * Shares apiErrors with the other loads, so observers cannot tell which request failed.
     */
    override fun invoke(it: Throwable) {
        owner.apiErrors.j(it)
    }
}
