package app.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Constructor defaults are 0, false and null; status, total and paging stay private.
 */
data class ApiResponse<T : Any>(
    @field:Expose
    @field:SerializedName("status_code")
    private var status: Int = 0,

    @field:Expose
    @field:SerializedName("total")
    private var total: Int = 0,

    @field:Expose
    @field:SerializedName("data")
    val data: T? = null,

    @field:Expose
    @field:SerializedName("success")
    val success: Boolean = false,

    @field:Expose
    @field:SerializedName("last_page")
    private var lastPage: Int = 0,

    @field:Expose
    @field:SerializedName("current_page")
    private var currentPage: Int = 0
)
