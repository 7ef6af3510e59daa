package app.error

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName string names the body key for its field, e.g. statusCode with "status_code".
 */
class ApiErrorResponse(

    @field:Expose
    @field:SerializedName("message")
    private val message: String,

    @field:Expose
    @field:SerializedName("status_code")
    private val statusCode: Int,

    @field:Expose
    @field:SerializedName("error")
    val error: Error

) {
    data class Error(
        @field:Expose
        @field:SerializedName("code")
        val code: String
    )
}
