package jp.velmero.core.data.models.responses

import jp.velmero.core.data.models.NotificationModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so an absent key leaves it null. Page numbers,
 * counts and totals are held as strings, not numbers.
 */
data class NotificationResponseModel(
    @SerializedName("current_page")
    @Expose
    val currentPage: String? = null,
    @SerializedName("data")
    @Expose
    val data: List<NotificationModel>? = null,
    @SerializedName("first_page_url")
    @Expose
    val firstPageUrl: String? = null,
    @SerializedName("from")
    @Expose
    val from: String? = null,
    @SerializedName("last_page")
    @Expose
    val lastPage: String? = null,
    @SerializedName("last_page_url")
    @Expose
    val lastPageUrl: String? = null,
    @SerializedName("next_page_url")
    @Expose
    val nextPageUrl: String? = null,
    @SerializedName("path")
    @Expose
    val path: String? = null,
    @SerializedName("per_page")
    @Expose
    val perPage: String? = null,
    @SerializedName("prev_page_url")
    @Expose
    val prevPageUrl: String? = null,
    @SerializedName("to")
    @Expose
    val to: String? = null,
    @SerializedName("total")
    @Expose
    val total: String? = null
)
