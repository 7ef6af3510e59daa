/*
 * Keeps only the first model. An empty array throws ArrayIndexOutOfBoundsException.
 */
package app.data.repository

import jp.velmero.core.data.models.ZipCodeModel

object ZipCodeFirstMapper : Function1<Array<ZipCodeModel>, ZipCodeModel> {
	override fun invoke(models: Array<ZipCodeModel>): ZipCodeModel = models[0]
}
