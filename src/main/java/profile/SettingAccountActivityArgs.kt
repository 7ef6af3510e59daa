/*
 * Moves SettingAccountActivity's two arguments, a required profileData and a viewMode, to and from
 * a Bundle under the keys "profileData" and "viewMode". Each value is stored as Parcelable or
 * Serializable; a runtime check on its class chooses which, with Parcelable tried first.
 * fromBundle is strict about profileData, which must be present and non-null, while a missing
 * viewMode falls back to LoadState.DEFAULT.
 */
package profile

import android.os.Bundle
import android.os.Parcelable
import jp.velmero.core.data.models.UserModel
import app.state.LoadState
import java.io.Serializable
import androidx.navigation.NavArgs

data class SettingAccountActivityArgs(
    val profileData: UserModel,
    val viewMode: LoadState
) : NavArgs {
    /**
     * Builds a new Bundle. A UserModel that is neither Parcelable nor Serializable throws
     * UnsupportedOperationException, while a LoadState that is neither simply leaves out the
     * viewMode key.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        val _profileData = this.profileData
        // The check is made on the declared class, so the branch taken is fixed per type, and the
        // cast that follows always matches it.
        if (Parcelable::class.java.isAssignableFrom(UserModel::class.java)) {
            result.putParcelable("profileData", _profileData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserModel::class.java)) {
            result.putSerializable("profileData", _profileData as Serializable)
        } else {
            throw UnsupportedOperationException(
                UserModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        val _viewMode = this.viewMode
        if (Parcelable::class.java.isAssignableFrom(LoadState::class.java)) {
            result.putParcelable("viewMode", _viewMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoadState::class.java)) {
            result.putSerializable("viewMode", _viewMode as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingAccountActivityArgs {
            // The class loader is set first so the bundle can restore the app's own UserModel and
            // LoadState classes when it reads them.
            bundle.setClassLoader(SettingAccountActivityArgs::class.java.classLoader)
            val __profileData: UserModel?
            if (bundle.containsKey("profileData")) {
                if (Parcelable::class.java.isAssignableFrom(UserModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(UserModel::class.java)
                ) {
                    // bundle.get returns whatever was stored under the key; a value of another
                    // type fails the cast with ClassCastException.
                    __profileData = bundle.get("profileData") as UserModel?
                } else {
                    throw UnsupportedOperationException(
                        UserModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected, so the non-null constructor
                // parameter is always satisfied.
                if (__profileData == null) {
                    throw IllegalArgumentException("Argument \"profileData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profileData\" is missing and does not have an android:defaultValue")
            }
            val __viewMode: LoadState?
            if (bundle.containsKey("viewMode")) {
                if (Parcelable::class.java.isAssignableFrom(LoadState::class.java) ||
                    Serializable::class.java.isAssignableFrom(LoadState::class.java)
                ) {
                    __viewMode = bundle.get("viewMode") as LoadState?
                } else {
                    throw UnsupportedOperationException(
                        LoadState::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__viewMode == null) {
                    throw IllegalArgumentException("Argument \"viewMode\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Example: a bundle holding only profileData yields args whose viewMode is
                // LoadState.DEFAULT, whereas a bundle without profileData throws
                // IllegalArgumentException above.
                __viewMode = LoadState.DEFAULT
            }
            return SettingAccountActivityArgs(__profileData, __viewMode)
        }
    }
}
