/*
 * Holds an error body's message, status code and nested error code, each field tagged with a_2 and
 * its c_2 key.
 */
package app.error
import xa.a_2
import xa.c_2


class ApiErrorResponse(

    @field:a_2
    @field:c_2("message")
    private val message: String,

    @field:a_2
    @field:c_2("status_code")
    private val statusCode: Int,

    @field:a_2
    @field:c_2("error")
    val error: Error

) {
    data class Error(
        @field:a_2
        @field:c_2("code")
        val code: String
    )
}
