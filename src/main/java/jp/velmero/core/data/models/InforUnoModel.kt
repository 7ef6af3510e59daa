/*
 * Holds three Gson-mapped string fields and writes them to a parcel as three strings in
 * declaration order. createFromParcel reads them back in that same order.
 */
package jp.velmero.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InforUnoModel(
	@field:Expose
	@field:SerializedName("encrypted")
	var encrypted:String? = null,

	@field:Expose
	@field:SerializedName("card_short_name")
	var cardShortName:String? = null,

	@field:Expose
	@field:SerializedName("card_romanji_name")
	var cardRomanjiName:String? = null,

):Parcelable{
	override fun describeContents():Int = 0

	override fun writeToParcel(out:Parcel,flags:Int){
		out.writeString(encrypted)
		out.writeString(cardShortName)
		out.writeString(cardRomanjiName)
	}

	companion object CREATOR:Parcelable.Creator<InforUnoModel>{
		/**
		 * Must keep the order of writeToParcel. writeString and readString carry null values, so
		 * null fields survive the round trip without a flag.
		 */
		override fun createFromParcel(parcel:Parcel):InforUnoModel	= InforUnoModel(
			encrypted = parcel.readString(),
			cardShortName = parcel.readString(),
			cardRomanjiName = parcel.readString()
		)

		override fun newArray(size:Int):Array<InforUnoModel?>	= arrayOfNulls(size)

	}
}
