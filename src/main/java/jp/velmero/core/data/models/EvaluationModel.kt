/*
 * Holds a list of sequence entries plus a status code and decides whether to ask for a review.
 * getEvaluationState yields Review with the first satisfied entry only when status is 1, and
 * Silent otherwise. Parceling writes the entry count, then each entry, then the status, and
 * Creator reads them back in that order.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import xa.a_2
import xa.c_2

data class EvaluationModel(
    @field:a_2 @field:c_2("seqs") val seqs: List<SeqModel>,
    @field:a_2 @field:c_2("status") val status: Int
) : Parcelable {

    private fun getActiveSeq(): SeqModel? {
        return seqs.firstOrNull { it.isSatisfied }
    }

    private val shouldShowReview: Boolean
        get() = status == 1

    fun getEvaluationState(): EvaluationState {
        val activeSeq = getActiveSeq()
        // Example: status 1 with entries [unsatisfied, satisfied] gives Review of the second
        // entry, while status 1 with none satisfied, or any other status, gives Silent.
        return if (shouldShowReview && activeSeq != null) {
            EvaluationState.Review(activeSeq)
        } else {
            EvaluationState.Silent
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(seqs.size)
        seqs.forEach { it.writeToParcel(out, flags) }
        out.writeInt(status)
    }

    class Creator : Parcelable.Creator<EvaluationModel> {
        override fun createFromParcel(parcel: Parcel) = EvaluationModel(
            seqs = mutableListOf<SeqModel>().apply {
                repeat(parcel.readInt()) {
                    add(SeqModel.CREATOR.createFromParcel(parcel))
                }
            },
            status = parcel.readInt()
        )

        override fun newArray(size: Int): Array<EvaluationModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvaluationModel> = Creator()
    }
}
