/*
 * Maps an input string to InputValidator.validateHouseName's result, using the fragment's context.
 */
package app.identify

import app.format.InputValidator

class CityTextMapper(val fragment: DestinationAddressFragment) {
    val mapper = fun(it: String): Any {
        return InputValidator.validateHouseName(fragment.requireContext(), it)
    }
}
