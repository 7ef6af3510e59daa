/*
 * Holds card details that Gson reads from the JSON keys named in each SerializedName, and Expose
 * marks each field for inclusion when Gson is set to require that annotation. The class is
 * Parcelable so it can be passed between Android components. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InforRalmeVikModel(
	@field:Expose
	@field:SerializedName("title")
	var title:String? = null,

	@field:Expose
	@field:SerializedName("content")
	var content:String? = null,

	@field:Expose
	@field:SerializedName("max_amount")
	var maxAmount:Long? = null,

	@field:Expose
	@field:SerializedName("charge_amount")
	var chargeAmount:Long? = null,

	@field:Expose
	@field:SerializedName("term")
	var term:String? = null,

	@field:Expose
	@field:SerializedName("card_type")
	var cardType:String? = null,

	@field:Expose
	@field:SerializedName("design_code")
	var designCode:String? = null,

	@field:Expose
	@field:SerializedName("pending_issue_card")
	var pendingIssueCard:String? = null,

):Parcelable{
	override fun describeContents():Int = 0

	override fun writeToParcel(out:Parcel,flags:Int){
		out.writeString(title)
		out.writeString(content)
		// A nullable Long has no direct parcel write, so an int flag comes first: 0 means null,
		// and 1 means a long follows. createFromParcel reads the flag before deciding whether to
		// read the long.
		if(maxAmount == null){
			out.writeInt(0)
		}else{
			out.writeInt(1)
			out.writeLong(maxAmount!!)
		}
		if(chargeAmount == null){
			out.writeInt(0)
		}else{
			out.writeInt(1)
			out.writeLong(chargeAmount!!)
		}
		out.writeString(term)
		out.writeString(cardType)
		out.writeString(designCode)
		out.writeString(pendingIssueCard)
	}

	companion object CREATOR:Parcelable.Creator<InforRalmeVikModel>{
		/**
		 * Reads in the exact order they were written: title, content, the flagged maxAmount, the
		 * flagged chargeAmount, then the four strings. Any change to this order shifts every later
		 * field.
		 */
		override fun createFromParcel(parcel:Parcel):InforRalmeVikModel	= InforRalmeVikModel(
			title = parcel.readString(),
			content = parcel.readString(),
			maxAmount = if(parcel.readInt() == 0){
				null
			}else{
				parcel.readLong()
			},
			chargeAmount = if(parcel.readInt() == 0){
				null
			}else{
				parcel.readLong()
			},

			term = parcel.readString(),
			cardType = parcel.readString(),
			designCode = parcel.readString(),
			pendingIssueCard = parcel.readString()
		)

		override fun newArray(size:Int):Array<InforRalmeVikModel?>	= arrayOfNulls(size)

	}
}
