/*
 * Carries the current, new and confirmed passwords, each serialized under a snake_case key.
 */
package profile2
import xa.c_2


data class ChangePassWordBody(
	@xa.a_2
	@c_2("current_password")
	var currentPassword: String,

	@xa.a_2
	@c_2("new_password")
	var newPassword: String,

	@xa.a_2
	@c_2("new_password_confirmation")
	var newPasswordConfirmation: String
)
