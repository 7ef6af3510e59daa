/*
 * Carries the birth date under date_birth and the gender as an integer.
 */
package profile2
import xa.c_2


data class EditProfileBody(
	@c_2("date_birth")
	var dateBirth: String,
	val gender: Int,
)
