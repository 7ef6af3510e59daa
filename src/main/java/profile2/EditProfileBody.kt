package profile2

import com.google.gson.annotations.SerializedName

/**
 * dateBirth is a plain String; no date format is checked here.
 */
data class EditProfileBody(
	@SerializedName("date_birth")
	var dateBirth: String,
	val gender: Int,
)
