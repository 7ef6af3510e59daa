/*
 * Starts an EmailLoadFlow for a postal code, passing the part before the first hyphen and the
 * hyphen-free code. For example, "123-4567" gives "123" and "1234567". Input without a hyphen is
 * passed whole both times.
 */
package app.identify

import kotlin.jvm.functions.Function1

class PostcodeHandler(private val owner: DestinationAddressFragment) : Function1<Any, Unit> {
    override fun invoke(option: Any): Unit {
        val delegate = owner
        val postcode = option as String
        val viewModel = delegate.viewModel
        val prefix = postcode.split("-")[0]
        val zipCode = postcode.replace("-", "")
        viewModel.launchJob(EmailLoadFlow(viewModel, prefix, zipCode))
    }
}
