/*
 * Handles profile and settings calls. Most methods put their arguments into a small JSON object
 * under fixed snake_case keys and return the membership API's Single unchanged, while the profile
 * and OTP requests are mapped through mapper objects. Deposit method order is the only local data:
 * it is saved to a preference store as comma-separated text and read back, with a default list
 * used when nothing usable is stored.
 */
package app.data.repository

import api.MembershipApi
import app.api.ApiResponse
import app.contracts.SettingRepository
import app.models.card.DepositMethod
import app.models.card.DepositMethodMapper
import app.prefs2.PrefsStore
import com.google.gson.JsonObject
import io.reactivex.Single
import jp.velmero.core.data.models.UserModel
import profile2.ChangePassWordBody

class UserRepositoryImpl(
	private val api: MembershipApi,
	private val sharedPrefsApi: PrefsStore,
) : SettingRepository {
	override fun updateBirthDay(birthDay: String): Single<ApiResponse<Any>> {
		val j = JsonObject()
		j.addProperty("date_birth", birthDay)
		return api.updateBirthday(j)
	}

	/**
	 * The profile reply is turned into a user model by UserMapper.
	 */
	override fun getProfile(): Single<UserModel> = api.getProfile().map(UserMapper)

	override fun changePhoneNumber(newPhoneNumber: String): Single<ApiResponse<Any>> {
		val j = JsonObject()
		j.addProperty("new_phone_number", newPhoneNumber)
		return api.updatePhoneNumber(j)
	}

	override fun changeEmail(email: String): Single<ApiResponse<Any>> {
		val j = JsonObject()
		j.addProperty("email", email)
		return api.updateEmail(j)
	}

	/**
	 * Sends the code to the phone-number update verification endpoint under the key "code".
	 */
	override fun verifyPhoneOtp(code: String): Single<ApiResponse<Any>> {
		val j = JsonObject()
		j.addProperty("code", code)
		return api.verifyPhoneNumberUpdate(j)
	}

	override fun updateAddress(
		postCode: String,
		province: String,
		city: String,
		street: String,
		homeAddress: String?,
	): Single<ApiResponse<Any>> {
		val j = JsonObject()
		j.addProperty("post_code", postCode)
		j.addProperty("province", province)
		j.addProperty("city", city)
		j.addProperty("street", street)
		// homeAddress may be null, and Gson's addProperty then stores a JSON null for home_address
		// instead of leaving the key out.
		j.addProperty("home_address", homeAddress)
		return api.updateAddress(j)
	}

	override fun updateGender(gender: Int): Single<ApiResponse<Any>> {
		val j = JsonObject()
		// Gender is sent as a JSON number, not a string.
		j.addProperty("gender", gender)
		return api.updateGender(j)
	}

	override fun requestOtpChangePhone(): Single<ApiResponse<*>> = api.sendPhoneNumberOtp().map(OtpResponseMapper)

	override fun getDepositTypes(): List<DepositMethod> {
		// The store's get returns an untyped value that is cast to a nullable String, so a
		// non-string value would throw ClassCastException. Null becomes an empty string before
		// parsing.
		val value = sharedPrefsApi.get() as String?
		val parsed = DepositMethod.parseCsv(value.orEmpty())
		// With no saved value, or one that parses to nothing, falls back to the six default
		// methods in this fixed order.
		return parsed.ifEmpty {
			mutableListOf(
				DepositMethod.DEPOSIT_MIRAI,
				DepositMethod.DEPOSIT_SEVEN_BANK,
				DepositMethod.DEPOSIT_COMBINI,
				DepositMethod.DEPOSIT_PAY_EASY,
				DepositMethod.DEPOSIT_GIFT_CODE,
				DepositMethod.DEPOSIT_CREDIT_CARD,
			)
		}
	}

	override fun updateNotificationSettings(
		transactionNotification: Int,
		portalNotification: Int,
	): Single<ApiResponse<Any>> {
		val j = JsonObject()
		// Both flags are sent as JSON numbers under separate keys, so each can be set on its own.
		j.addProperty("receive_transaction_notification", transactionNotification)
		j.addProperty("receive_portal_notification", portalNotification)
		return api.updateNotificationSetting(j)
	}

	override fun saveDepositTypes(order: List<DepositMethod>) {
		// Each method is turned into text by DepositMethodMapper and joined with commas, so three
		// methods give three tokens with two commas. This is the text getDepositTypes parses back,
		// and an empty list saves an empty string.
		val csv = order.joinToString(",", transform = DepositMethodMapper)
		sharedPrefsApi.put(csv)
	}

	/**
	 * The password body is sent as is, with no JSON wrapping.
	 */
	override fun submitVerification(body: ChangePassWordBody): Single<ApiResponse<Any>> = api.changePassword(body)

	override fun verifyOtp(code: String): Single<ApiResponse<Any>> {
		val j = JsonObject()
		j.addProperty("code", code)
		// This has the same body shape as verifyPhoneOtp but goes to the email verification
		// endpoint instead.
		return api.verifyEmail(j)
	}

	override fun requestOtpChangeEmail(): Single<ApiResponse<*>> = api.sendEmailOtp().map(ResponseIdentityMapper)

	override fun updateKanaName(firstNameKatana: String, lastNameKatana: String): Single<ApiResponse<Any>> {
		val j = JsonObject()
		// The values are sent under the *_kana keys, whatever the parameter names say.
		j.addProperty("first_name_kana", firstNameKatana)
		j.addProperty("last_name_kana", lastNameKatana)
		return api.updateFullNameKana(j)
	}

	override fun updateName(firstName: String, lastName: String): Single<ApiResponse<Any>> {
		val j = JsonObject()
		j.addProperty("first_name", firstName)
		j.addProperty("last_name", lastName)
		return api.updateFullName(j)
	}
}
