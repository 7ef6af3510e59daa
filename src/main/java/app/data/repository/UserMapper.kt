/*
 * Returns an ApiResponse's data cast to UserModel; null data yields null, and any other type
 * throws.
 */
package app.data.repository

import app.api.ApiResponse
import jp.velmero.core.data.models.UserModel

 object UserMapper : (Any?) -> UserModel? {
    override fun invoke(apiResponse: Any?): UserModel? {
        return (apiResponse as ApiResponse<*>).data as UserModel?
    }
}
