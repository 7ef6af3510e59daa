/*
 * Models one page of a paginated credit-card list parsed by Gson. The cards are in data, and the
 * surrounding fields describe the page's position, its size and URLs for the neighbouring pages.
 */
package jp.velmero.core.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and has no default, so a response missing any key still builds; that
 * property is simply null. The Int and URL fields are taken as sent, and nothing checks them
 * against each other.
 */
class CreditCardResponseModel (
    /** ページングリストデータ配列の現在のページ */
    @Expose
    @SerializedName("current_page")
    val currentPage: Int?,
    /** ページングリストデータ データ　配列 */
    @Expose
    @SerializedName("data")
    val data: List<CreditCardModel>?,
    /** ページングリストデータ 第１ページ目のURL */
    @Expose
    @SerializedName("first_page_url")
    val firstPageUrl: String?,
    /** ページングリストデータ データ配列の開始位置 */
    @Expose
    @SerializedName("from")
    val from: Int?,
    /** ページングリストデータ 最終ページ数 */
    @Expose
    @SerializedName("last_page")
    val lastPage: Int?,
    /** ページングリストデータ 最終ページのURL */
    @Expose
    @SerializedName("last_page_url")
    val lastPageUrl: String?,
    /** ページングリストデータ　次ページのURL */
    @Expose
    @SerializedName("next_page_url")
    val nextPageUrl: String?,
    /** ページングリストデータ PATH */
    @Expose
    @SerializedName("path")
    val path: String?,
    /** ページングリストデータ １ページあたりのデータ数 */
    @Expose
    @SerializedName("per_page")
    val perPage: Int?,
    /** ページングリストデータ 前ページのURL */
    @Expose
    @SerializedName("prev_page_url")
    val prevPageUrl: String?,
    /** ページングリストデータ データ配列の終了位置 */
    @Expose
    @SerializedName("to")
    val to: Int?,
    /** ページングリストデータ 全データ数 */
    @Expose
    @SerializedName("total")
    val total: Int?
)
