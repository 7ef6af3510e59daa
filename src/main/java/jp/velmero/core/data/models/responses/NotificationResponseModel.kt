/*
 * Holds one page of notifications from a paged list: the items in data, plus the page numbers,
 * counts and links to neighbouring pages. Every field is a nullable String, even numeric ones such
 * as current_page and total, so callers must parse and null-check these values before doing any
 * page arithmetic.
 */
package jp.velmero.core.data.models.responses

import jp.velmero.core.data.models.NotificationModel
import xa.a_2
import xa.c_2

data class NotificationResponseModel(
    @c_2("current_page")
    @a_2
    val currentPage: String? = null,
    @c_2("data")
    @a_2
    val data: List<NotificationModel>? = null,
    @c_2("first_page_url")
    @a_2
    val firstPageUrl: String? = null,
    @c_2("from")
    @a_2
    val from: String? = null,
    @c_2("last_page")
    @a_2
    val lastPage: String? = null,
    @c_2("last_page_url")
    @a_2
    val lastPageUrl: String? = null,
    @c_2("next_page_url")
    @a_2
    val nextPageUrl: String? = null,
    @c_2("path")
    @a_2
    val path: String? = null,
    @c_2("per_page")
    @a_2
    val perPage: String? = null,
    @c_2("prev_page_url")
    @a_2
    val prevPageUrl: String? = null,
    @c_2("to")
    @a_2
    val to: String? = null,
    @c_2("total")
    @a_2
    val total: String? = null
)
