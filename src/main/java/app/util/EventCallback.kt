package app.util

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.models.BalanceObject
import camera.CameraDialogFragment
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * One class implements two callback interfaces. Each method casts instance to the type it
 * expects, so a mismatched instance throws ClassCastException.
 */
class EventCallback(val instance: Any?, val index: Int) : ActivityResultCallback<ActivityResult>,
        SingleOnSubscribe<BalanceObject> {

    override fun onActivityResult(result: ActivityResult) {
        val screen = instance as CameraDialogFragment
        // A missing result intent or data passes null to the image callback.
        screen.imageCallback?.invoke(result.data?.data)
    }

    override fun subscribe(emitter: SingleEmitter<BalanceObject>) {
        emitter.onSuccess(instance as BalanceObject)
    }
}
