/*
 * Plain holder for login input and device details, with no serialization annotations.
 */
package jp.velmero.core.data.models

data class LoginInfoModel(
	var phoneOrEmail:String? = null,
	var password:String? = null,
	var deviceToken:String? = null,
	var deviceType:String? = null
)
