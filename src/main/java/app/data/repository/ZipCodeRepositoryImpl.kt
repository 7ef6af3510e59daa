package app.data.repository

import api.ZipCodeApi
import app.contracts.AuthRepository2
import app.dialog.FunctionAdapter
import tc.k_2

class ZipCodeRepositoryImpl(private val api: ZipCodeApi) : AuthRepository2 {
	override fun requestAuth(areaCode: String, zipCode: String): k_2<*, *> {
		// Only the first three characters of the area code are sent.
		val components = areaCode.substring(0, 3)
		// areaCode must have at least three characters; a shorter value makes substring throw.
		return k_2(api.getInformationZipCode(components, zipCode), FunctionAdapter(10, ZipCodeFirstMapper))
	}
}
