/*
 * Once the debounced postal field holds exactly seven characters, stores the value on the fragment
 * and starts a zip-code lookup job on the view model.
 */
package app.campaign.birthday

import app.dorvotor.ZipCodeRequestTask

class PostalCodeChangeHandler(
    val fragment: AddressFormFragment,
) : Function1<String, Unit> {
    override fun invoke(str: String) {
        // Any other length, shorter or longer, starts no request.
        if (str.length == 7) {
            if (!str.isBlank() && str.isNotEmpty()) {
                fragment.lastPostalCode = str
                // With a hyphen, e.g. "123-456", lastCityName is "123" and the zip sent is
                // "123456"; without one, e.g. "1234567", both are the whole text.
                fragment.lastCityName = str.split("-")[0]
                val viewModel = fragment.viewModel
                val areaCode = fragment.lastCityName
                val zipCode = fragment.lastPostalCode.replace("-", "")
                viewModel.launchJob(ZipCodeRequestTask(viewModel, areaCode, zipCode))
            }
        }
    }
}
