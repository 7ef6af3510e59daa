/*
 * Declares one interface that mixes session data accessors, RxJava Single requests and view
 * commands for loading, errors, title and visibility. An implementer therefore acts as both a data
 * source and a screen.
 */
package app.contracts

import app.api.ApiResponse
import jp.velmero.core.data.models.UserModel
import profile2.EditProfileBody
import io.reactivex.Single

interface SessionContract {
        fun hasPermission(): Boolean
        fun getUser(): UserModel?
        fun getToken(): String?
        fun observeEvents(request: EditProfileBody): Single<ApiResponse<Any>>
        fun observeState(): Single<*>
        /**
         * The result is Single<*>, so callers receive an untyped value and must cast it
         * themselves.
         */
        fun createRequest(page: Int, limit: Int, query: String?): Single<*>
        fun getCount(): Int?
        fun getName(): String?
        fun getEmail(): String?
        fun getPhone(): String?
        fun isReady(): Boolean
        fun isLoggedIn(): Boolean
        fun isEnabled():Boolean
        fun showLoading()
        fun hideLoading()
        fun showError(message: String?)
        fun dismiss()
        fun onBack()
        fun setUser(user: UserModel)
        fun setToken(token: String?)
        fun setTitle(title: String)
        fun setVisible(visible: Boolean)
        fun setMessage(value: String?)
        fun setStatus(status: Int)
}
