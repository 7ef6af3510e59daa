/*
 * Holds one page of UnosModel items plus pagination details, and flattens it into an Android
 * Parcel and back. Nullable integers are written as a presence flag (0 or 1) followed by the value
 * only when present. Strings are written directly, and the list is written as a count followed by
 * each element. createFromParcel reads fields in exactly the order writeToParcel writes them, so
 * any added, removed or reordered field must be changed in both places or every later read shifts.
 */
package jp.velmero.core.data.models.responses

import android.os.Parcel
import android.os.Parcelable
import jp.velmero.core.data.models.UnosModel
import xa.a_2
import xa.c_2

data class ListInformationActiveUnosResponseModel(
    @a_2
    @c_2("current_page")
    var currentPage: Int? = null,
    @a_2
    @c_2("data")
    var data: List<UnosModel>,
    @a_2
    @c_2("first_page_url")
    var firstPageUrl: String? = null,
    @a_2
    @c_2("from")
    var fromPage: Int? = null,
    @a_2
    @c_2("last_page")
    var lastPage: Int? = null,
    @a_2
    @c_2("last_page_url")
    var lastPageUrl: String? = null,
    @a_2
    @c_2("next_page_url")
    var nextPageUrl: String? = null,
    @a_2
    @c_2("path")
    var path: String? = null,
    @a_2
    @c_2("per_page")
    var perPage: Int? = null,
    @a_2
    @c_2("prev_page_url")
    var prevPageUrl: String? = null,
    @a_2
    @c_2("to")
    var toPage: Int? = null,
    @a_2
    @c_2("total")
    var totalPage: Int? = null

) : Parcelable {
    // region PARCELABLE CONFIG
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListInformationActiveUnosResponseModel> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Example: currentPage 3 writes 1 then 3, while null writes only 0. The !! is needed
            // because a var property is not smart-cast, even though this branch has already ruled
            // out null.
            when (currentPage) {
                null -> writeInt(0)
                else -> writeInt(1).also {
                    writeInt(currentPage!!)
                }
            }
            // The size goes first so the reader knows how many elements follow; an empty list
            // writes just 0.
            writeInt(data.size)
            data.forEach {
                // Each element writes itself into the same parcel, so its layout must match what
                // UnosModel.CREATOR reads back.
                it.writeToParcel(out, flags)
            }
            // writeString handles null itself, so string fields need no presence flag.
            writeString(firstPageUrl)
            when (fromPage) {
                null -> writeInt(0)
                else -> writeInt(1).also {
                    writeInt(fromPage!!)
                }
            }
            when (lastPage) {
                null -> writeInt(0)
                else -> writeInt(1).also {
                    writeInt(lastPage!!)
                }
            }
            writeString(lastPageUrl)
            writeString(nextPageUrl)
            writeString(path)
            when (perPage) {
                null -> writeInt(0)
                else -> writeInt(1).also {
                    writeInt(perPage!!)
                }
            }
            writeString(prevPageUrl)
            when (toPage) {
                null -> writeInt(0)
                else -> writeInt(1).also {
                    writeInt(toPage!!)
                }
            }
            // totalPage is the last field written, and it must stay the last one read.
            when (totalPage) {
                null -> writeInt(0)
                else -> writeInt(1).also {
                    writeInt(totalPage!!)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<ListInformationActiveUnosResponseModel> {
        override fun createFromParcel(source: Parcel): ListInformationActiveUnosResponseModel {
            return ListInformationActiveUnosResponseModel(
                currentPage = when (source.readInt()) {
                    // Any flag other than 0 counts as present, and only then is the value read,
                    // which mirrors the writer.
                    0 -> null
                    else -> source.readInt()
                },
                data = source.readInt().let { size ->
                    val list = ArrayList<UnosModel>(size)

                    // The list is sized up front, and exactly size elements are read, each
                    // consuming its own bytes in sequence.
                    for (i in 0 until size) {
                        list.add(UnosModel.CREATOR.createFromParcel(source))
                    }
                    list
                },
                firstPageUrl = source.readString(),
                fromPage = when (source.readInt()) {
                    0 -> null
                    else -> source.readInt()
                },
                lastPage = when (source.readInt()) {
                    0 -> null
                    else -> source.readInt()
                },
                lastPageUrl = source.readString(),
                nextPageUrl = source.readString(),
                path = source.readString(),
                perPage = when (source.readInt()) {
                    0 -> null
                    else -> source.readInt()
                },
                prevPageUrl = source.readString(),
                toPage = when (source.readInt()) {
                    0 -> null
                    else -> source.readInt()
                },
                totalPage = when (source.readInt()) {
                    // A flag of 0 consumes no further int, so the reader stays aligned with the
                    // writer's shorter output.
                    0 -> null
                    else -> source.readInt()
                }
            )
        }

        /**
         * The parcel machinery uses this for typed arrays, and it returns slots that are all null.
         */
        override fun newArray(size: Int): Array<ListInformationActiveUnosResponseModel?> {
            return arrayOfNulls(size)
        }
    }
    // endregion
}
