/*
 * Generic response envelope with a status code, total, paging counters, a success flag and an
 * optional typed payload; only data and success are public.
 */
package app.api
import xa.a_2
import xa.c_2


data class ApiResponse<T : Any>(
    @field:a_2
    @field:c_2("status_code")
    private var status: Int = 0,

    @field:a_2
    @field:c_2("total")
    private var total: Int = 0,

    @field:a_2
    @field:c_2("data")
    val data: T? = null,

    @field:a_2
    @field:c_2("success")
    val success: Boolean = false,

    @field:a_2
    @field:c_2("last_page")
    private var lastPage: Int = 0,

    @field:a_2
    @field:c_2("current_page")
    private var currentPage: Int = 0
)
