/*
 * Saves the login token to AppSettings only for successful responses and returns the response
 * unchanged, so it fits a map step.
 */
package app.auth.verify

import app.api.ApiResponse
import app.config.AppSettings

import jp.velmero.core.data.models.LoginModel

object LoginTokenSaver : (ApiResponse<LoginModel>) -> ApiResponse<LoginModel> {
    override fun invoke(response: ApiResponse<LoginModel>): ApiResponse<LoginModel> {
        if (response.success) {
            AppSettings.sessionToken = (response.data as? LoginModel)?.token
        }
        return response
    }
}
