package app.data.repository

import api.MembershipApi
import app.api.ApiResponse
import app.contracts.AuthRepository
import com.google.gson.JsonObject
import io.reactivex.Single
import jp.velmero.core.data.models.LoginModel
import jp.velmero.core.data.models.PhoneNoPreVerifyModel
import jp.velmero.core.data.models.RegisterModel
import jp.velmero.core.data.models.request.UnsubscriptionRequestModel

/**
 * 認証リポジトリ実装
 *
 * 電話番号確認・会員登録・登録状態確認など
 * 認証に関する処理を実装する。
 *
 * - api : [MembershipApi] 会員API
 */
class AuthRepositoryImpl(private val api: MembershipApi) : AuthRepository {
    override fun verifyBirthDate(
        phoneNumber: String,
        dateBirth: String,
        updatePhoneCode: String
    ): Single<ApiResponse<Any>> {
        // Sends the birth date with updatePhoneCode, the same parameter that changePhoneNumber and
        // updatePhoneNumber take. The raw ApiResponse is returned for the caller to inspect.
        return api.confirmPhoneNumber(
            phoneNumber,
            dateBirth,
            updatePhoneCode
        )
    }

    override fun withdrawAndUnsubscribe(reason: String?) =
        api.unsubscribe(
            UnsubscriptionRequestModel(
                reason
            )
        )
            .map(UnitResultMapper)

    override fun getUnsubscriptionState() =
        api.getUnsubscription()
            .map(UnsubscriptionStateMapper)

    /**
     * 発行・有効化状態確認APIを呼び出す
     *
     * - Returns : [Single] 発行・有効化状態
     */
    override fun getStatusIssueOrActivate() =
        api.getIssueOrActivate()
            .map(IssueOrActivateMapper)

    /**
     * ログイン状態確認APIを呼び出す
     *
     * - Returns : [Single]<[ApiResponse]<Any>>
     */
    override fun checkLoginStatus(): Single<ApiResponse<Any>> {
        return api.activateVirtualCard()
    }

    /**
     * 認証状態確認API（activate）を呼び出す
     *
     * - Returns : [Single]<[ApiResponse]<Any>>
     */
    override fun getAuthStatus(): Single<ApiResponse<Any>> {
        return api.activateMembership()
    }

    /**
     * 電話番号事前確認APIを呼び出す
     *
     * - Parameter phoneNumber : 電話番号（String）
     * - Parameter password : パスワード（String）
     * - Parameter uno : uno（String）
     * - Returns : [Single]<[ApiResponse]<[PhoneNoPreVerifyModel]>> 事前確認結果
     */
    override fun preVerifyPhone(
        phoneNumber: String,
        password: String,
        uno: String
    ): Single<ApiResponse<PhoneNoPreVerifyModel>> {
        return api.preVerifyPhoneNumber(phoneNumber, password, uno)
    }

    /**
     * 登録APIを呼び出す
     *
     * - Parameter phoneNumber : 電話番号（String）
     * - Parameter password : パスワード（String）
     * - Parameter passwordConfirm : パスワード確認（String）
     * - Parameter deviceToken : デバイストークン（String）
     * - Returns : [Single]<[RegisterModel]> 登録結果
     */
    override fun register(
        phoneNumber: String,
        password: String,
        passwordConfirm: String,
        deviceToken: String
    ): Single<RegisterModel?> {
        // Device type is fixed to "android" here, while login and loginWithCode take it from the
        // caller. RegisterModelMapper casts data. If data is null, RxJava map rejects it and the
        // Single fails with NullPointerException instead of emitting null.
        return api.register(
            phoneNumber,
            password,
            passwordConfirm,
            deviceToken,
            "android"
        )
            .map(RegisterModelMapper)
    }

    /**
     * 認証コード検証APIを呼び出す
     *
     * - Parameter code : 検証コード（String）
     * - Returns : [Single]<[ApiResponse]<Any>>
     */
    override fun verifyCode(code: String): Single<ApiResponse<Any>> {
        // Checks the membership OTP only; reset-password and phone-change codes go through other
        // methods.
        return api.verifyMembershipOtp(code)
    }

    /**
     * ログインAPIを呼び出す
     *
     * - Parameter phoneNumberOrEmail : 電話番号またはメールアドレス（String）
     * - Parameter password : パスワード（String）
     * - Parameter deviceToken : デバイストークン（String）
     * - Parameter deviceType : デバイス種別（String）
     * - Returns : [Single]<[ApiResponse]<Any>>
     */
    override fun login(
        phoneNumberOrEmail: String,
        password: String,
        deviceToken: String,
        deviceType: String
    ): Single<ApiResponse<Any>> {
        return api.authenticate(phoneNumberOrEmail, password, deviceToken, deviceType)
    }

    /**
     * ログイン（コード付き）APIを呼び出す
     *
     * - Parameter phoneNumberOrEmail : 電話番号またはメールアドレス（String）
     * - Parameter deviceToken : デバイストークン（String）
     * - Parameter code : 検証コード（String）
     * - Parameter deviceType : デバイス種別（String）
     * - Returns : [Single]<[ApiResponse]<[LoginModel]>> ログイン結果
     */
    override fun loginWithCode(
        phoneNumberOrEmail: String,
        deviceToken: String,
        code: String,
        deviceType: String
    ): Single<ApiResponse<LoginModel>> {
        // Unlike login, no password is sent, only the code with the device token and type.
        return api.verifyAuthenticate(
            phoneNumberOrEmail,
            deviceToken,
            code,
            deviceType
        )
    }

    /**
     * パスワードリセットAPIを呼び出す
     *
     * - Parameter phoneNumber : 電話番号（String）
     * - Parameter dateBirth : 生年月日（String）
     * - Parameter password : パスワード（String）
     * - Parameter passwordConfirmation : パスワード確認（String）
     * - Returns : [Single]<[ApiResponse]<Any>>
     */
    override fun resetPassword(
        phoneNumber: String,
        dateBirth: String,
        password: String,
        passwordConfirmation: String
    ): Single<ApiResponse<Any>> {
        return api.executeResetPassword(
            phoneNumber,
            dateBirth,
            password,
            passwordConfirmation
        )
    }

    /**
     * 電話番号確認APIを呼び出す
     *
     * - Parameter phoneNumber : 電話番号（String）
     * - Returns : [Single]<[ApiResponse]<Any>>
     */
    override fun verifyPhoneNumber(phoneNumber: String): Single<ApiResponse<Any>> {
        // Requests a reset-password code. The code is checked through confirmPhoneNumber, not
        // verifyCode, which calls the membership OTP endpoint.
        return api.requestResetPasswordCode(phoneNumber)
    }

    /**
     * デバイストークンを送信する
     *
     * - Parameter deviceToken : デバイストークン（String）
     * - Returns : [Single] 送信結果
     */
    override fun registerDeviceToken(deviceToken: String) =
        api.logout(
            JsonObject().apply {
                // The body is posted through api.logout, with keys sent verbatim as device_token
                // and device_type. The response is returned unmapped.
                addProperty(
                    "device_token",
                    deviceToken
                )
                // Device type is hardcoded to "android", as in register.
                addProperty(
                    "device_type",
                    "android"
                )
            })

    /**
     * パスワードリセットコード確認APIを呼び出す
     *
     * - Parameter phoneNumber : 電話番号（String）
     * - Parameter code : 確認コード（String）
     * - Returns : [Single]<[ApiResponse]<Any>>
     */
    override fun confirmPhoneNumber(
        phoneNumber: String,
        code: String
    ): Single<ApiResponse<Any>> {
        // Checks the reset-password code for phoneNumber; pairs with verifyPhoneNumber.
        return api.verifyResetPasswordCode(phoneNumber, code)
    }

    /**
     * 電話番号変更前のOTP確認APIを呼び出す
     *
     * - Parameter phoneNumber : 現在の電話番号（String）
     * - Parameter newPhoneNumber : 新しい電話番号（String）
     * - Parameter updatePhoneCode : 電話番号変更コード（String）
     * - Returns : [Single]<[ApiResponse]<Any>>
     */
    override fun changePhoneNumber(
        phoneNumber: String,
        newPhoneNumber: String,
        updatePhoneCode: String
    ): Single<ApiResponse<Any>> {
        // Both the current and the new number go out with updatePhoneCode. updatePhoneNumber later
        // takes the same updatePhoneCode alongside the OTP.
        return api.sendPhoneNumberBeforeOtp(phoneNumber, newPhoneNumber, updatePhoneCode)
    }

    /**
     * 電話番号更新OTP確認APIを呼び出す
     *
     * - Parameter phoneNumber : 電話番号（String）
     * - Parameter code : 確認コード（String）
     * - Parameter updatePhoneCode : 電話番号変更コード（String）
     * - Returns : [Single]<[ApiResponse]<Any>>
     */
    override fun updatePhoneNumber(
        phoneNumber: String,
        code: String,
        updatePhoneCode: String
    ): Single<ApiResponse<Any>> {
        return api.verifyPhoneNumberOtp(phoneNumber, code, updatePhoneCode)
    }
}
