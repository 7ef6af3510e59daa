package app.di

import android.util.Log
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails

/**
 * Result of the AWSMobileClient initialization that PinpointManagerDefinition starts. The
 * outcome is only logged: PinpointManager is built right after initialize is called, without
 * waiting for this callback.
 */
class AwsMobileClientInitCallback : Callback<UserStateDetails> {
    override fun onResult(result: UserStateDetails) {
        Log.i("AWSMobileClient", "Initialized, user state: " + result.userState)
    }

    override fun onError(e: Exception) {
        Log.e("AWSMobileClient", "Initialization error", e)
    }
}
