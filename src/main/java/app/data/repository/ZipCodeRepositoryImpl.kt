package app.data.repository

import api.ZipCodeApi
import app.contracts.AuthRepository2
import io.reactivex.Single
import jp.velmero.core.data.models.ZipCodeModel

class ZipCodeRepositoryImpl(private val api: ZipCodeApi) : AuthRepository2 {
	override fun requestAuth(areaCode: String, zipCode: String): Single<ZipCodeModel> {
		// Only the first three characters of the area code are sent.
		val components = areaCode.substring(0, 3)
		// areaCode must have at least three characters; a shorter value makes substring throw.
		return api.getZipCodes(components, zipCode).map<ZipCodeModel>(ZipCodeFirstMapper)
	}
}
