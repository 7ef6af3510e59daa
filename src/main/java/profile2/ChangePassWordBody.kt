package profile2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All three fields are non-null strings and must be supplied.
 */
data class ChangePassWordBody(
	@Expose
	@SerializedName("current_password")
	var currentPassword: String,

	@Expose
	@SerializedName("new_password")
	var newPassword: String,

	@Expose
	@SerializedName("new_password_confirmation")
	var newPasswordConfirmation: String
)
