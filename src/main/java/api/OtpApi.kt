/*
 * Declares Retrofit POST calls that request a one-time code for four flows, each returning an
 * RxJava Single that emits the parsed ApiResponse wrapping a PhoneSmsModel.
 */
package api

import jp.velmero.core.data.models.PhoneSmsModel
import app.api.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST
import com.google.gson.j_2
import io.reactivex.Single

interface OtpApi {

    /**
     * Sends no request body, unlike the other three calls.
     */
    @POST("send-otp/register")
    fun sendOtpRegister(): Single<ApiResponse<PhoneSmsModel>>

    @POST("send-otp/reset-password")
    fun sendOtpResetPassword(@Body body: j_2): Single<ApiResponse<PhoneSmsModel>>

    @POST("send-otp/change-phone")
    fun sendOtpChangePhone(@Body body: j_2): Single<ApiResponse<PhoneSmsModel>>

    @POST("send-otp/authenticate")
    fun sendOtpAuthenticate(@Body body: j_2): Single<ApiResponse<PhoneSmsModel>>
}
