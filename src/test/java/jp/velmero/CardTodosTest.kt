package jp.velmero

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.camera.core.ImageCapture
import app.identify.IdentifyDocumentFragment
import app.identify.IdentifyFragment
import camera.CameraCaptureCallback
import camera.CameraDialogFragment
import jp.velmero.camera.TorvaTixCameraActivity
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.feature.card.ultra_card_issuance.fragment.settingCreateCard.TelsaVoTodoListActivity
import jp.velmero.feature.commons.splash.SplashActivity
import jp.velmero.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import registration.BirthDateFragment
import server.State
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The birthday and identity-document steps of a real-card application's to-do list. */
@RunWith(RobolectricTestRunner::class)
class CardTodosTest {
    @After fun tearDown() = AppDriver.reset()

    private fun openTodos(): Pair<TelsaVoTodoListActivity, State.Issuance> {
        val state = AppDriver.server.state()
        val member = state.memberOf(AppDriver.signIn())!!
        val issuance = synchronized(state) { state.newIssuance(member, State.CARD_REAL_PLUS, "00203100").also { state.syncIssuance(it) } }
        val main = AppDriver.next(AppDriver.start(SplashActivity::class.java)) as MainActivity
        assertTrue("to-do", AppDriver.waitFor { main.findViewById<View>(R.id.todoItemFour)?.isShown == true })
        main.findViewById<View>(R.id.todoItemFour).performClick()
        val todo = AppDriver.next(main) as TelsaVoTodoListActivity
        assertTrue(AppDriver.waitFor { todo.findViewById<View>(R.id.stBirthDay)?.isShown == true })
        return todo to issuance
    }

    private fun <T : Fragment> shown(a: FragmentActivity, cls: Class<T>): T? =
        a.supportFragmentManager.fragments.firstOrNull { cls.isInstance(it) && it.isResumed }?.let(cls::cast)

    private fun dialogView(f: Fragment, id: Int): View? = f.childFragmentManager.fragments
        .firstNotNullOfOrNull { (it as? DialogFragment)?.dialog?.takeIf { d -> d.isShowing }?.findViewById<View>(id) }

    private fun click(v: View?) { assertTrue(v != null); v!!.performClick(); AppDriver.waitFor(400) { false } }

    /** The birthday to-do opens the application's birthday screen; date and gender are saved and the to-do is done. */
    @Test fun birthdayFromTodo() {
        val (todo, issuance) = openTodos()
        todo.findViewById<View>(R.id.stBirthDay).performClick()
        assertTrue(AppDriver.waitFor { shown(todo, BirthDateFragment::class.java) != null })
        val step = shown(todo, BirthDateFragment::class.java)!!
        click(step.view!!.findViewById(R.id.edtInputBirthDay))
        assertTrue("picker", AppDriver.waitFor { dialogView(step, R.id.datePickerBirthDay) != null })
        (dialogView(step, R.id.datePickerBirthDay) as DatePicker).updateDate(1990, 4, 15)
        click(dialogView(step, R.id.tvAcceptBottomSheet))
        click(step.view!!.findViewById(R.id.tvFemale))
        AppDriver.waitFor(1200) { false }
        step.view!!.findViewById<BottomButton>(R.id.btnDone).viewClick.performClick()
        assertTrue("saved", AppDriver.waitFor { issuance.checks["birthday"] == 1 })
        assertEquals("1990-05-15" to 2, issuance.dateBirth to issuance.gender)
        assertTrue("success", AppDriver.waitFor { AppDriver.dialogTexts(todo).isNotEmpty() })
        assertTrue(CardsTest().tapDialog(todo, todo.getString(R.string.button_confirmation)))
        assertTrue("dialog closed", AppDriver.waitFor { AppDriver.dialogTexts(todo).isEmpty() })
        assertTrue("back on the list", AppDriver.waitFor { todo.findViewById<View>(R.id.stBirthDay)?.isShown == true })
    }

    /**
     * Taps a photo [frame] of [step] and answers the camera dialog. The camera screen is fed by the capture callback
     * with a JPEG in its output folder, as CameraX would on a device (none here); the system's document picker, which
     * Robolectric lacks, is answered with a photo file. Waits until the photo is shown.
     */
    private fun takePhoto(todo: TelsaVoTodoListActivity, step: Fragment, frame: android.widget.ImageView, camera: Boolean) {
        click(frame)
        var dialog: Fragment? = null
        assertTrue("camera dialog", AppDriver.waitFor { dialog = step.childFragmentManager.fragments.firstOrNull { it is CameraDialogFragment && it.isResumed }; dialog != null })
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
        click(dialog!!.view!!.findViewById(if (camera) R.id.tvCamera else R.id.tvGallery))
        val request = shadowOf(todo).nextStartedActivityForResult
        val result = if (camera) {
            val screen = Robolectric.buildActivity(TorvaTixCameraActivity::class.java, request.intent).setup().get()
            val hint = if (frame.id == R.id.imgCaptureBack) R.string.text_camera_description_license_back else R.string.text_camera_description_license_front
            assertEquals(screen.getString(hint), screen.getBinding().tvDescription.text.toString())
            // The shutter reaches CameraX, which, with no camera bound, reports the capture failed: the screen says so and stays.
            // (Taps before CameraX is set up do nothing.)
            val failed = screen.getString(R.string.mgs_camera_something_went_wrong)
            assertTrue("capture failed", AppDriver.waitFor { screen.getBinding().ibCapture.performClick(); ShadowToast.getTextOfLatestToast() == failed })
            assertTrue(AppDriver.waitFor { screen.getBinding().ibCapture.isEnabled })
            val file = jpeg(File(screen.cacheDir, screen.getString(R.string.text_app_name_file_provider)))
            CameraCaptureCallback(screen, file).onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file)))
            assertTrue("camera closed", AppDriver.waitFor { screen.isFinishing })
            shadowOf(screen).resultIntent
        } else {
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
            Intent().setData(Uri.fromFile(jpeg(null)))
        }
        shadowOf(todo).receiveResult(request.intent, Activity.RESULT_OK, result)
        // Picasso's dispatcher thread batches its results with a delayed message, which a paused background looper runs only when idled.
        val picasso = org.robolectric.shadows.ShadowLooper.getAllLoopers().first { it.thread.name == "Picasso-Dispatcher" }
        assertTrue("photo shown", AppDriver.waitFor { shadowOf(picasso).idleFor(java.time.Duration.ofMillis(250)); frame.drawable is android.graphics.drawable.BitmapDrawable })
    }

    private fun jpeg(dir: File?) = File.createTempFile("licence", ".jpg", dir).also {
        ImageIO.write(BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB).apply { createGraphics().fillRect(20, 20, 100, 60) }, "jpg", it)
    }

    /**
     * The identity to-do: [option] chosen (My Number card: one side; a driver's licence: front and back), each photo
     * taken ([camera] or the picker), previewed; [before] runs ahead of the upload confirmed.
     */
    private fun uploadPhoto(option: Int = R.id.stNumberCard, camera: Boolean = false, before: (State.Issuance) -> Unit = {}): Pair<TelsaVoTodoListActivity, State.Issuance> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Picasso's provider (from its AAR's manifest, which no merger adds here) gives Picasso.get() its context.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val (todo, issuance) = openTodos()
        todo.findViewById<View>(R.id.stIndentify).performClick()
        assertTrue(AppDriver.waitFor { todo.findViewById<View>(option)?.isShown == true })
        click(todo.findViewById(option))
        todo.findViewById<BottomButton>(R.id.btnSubmit).viewClick.performClick()
        val next: BottomButton
        if (option == R.id.stNumberCard) {
            assertTrue(AppDriver.waitFor { shown(todo, IdentifyFragment::class.java) != null })
            val step = shown(todo, IdentifyFragment::class.java)!!
            takePhoto(todo, step, step.binding.ivCaptureFront, camera)
            next = step.binding.btnNext
        } else {
            assertTrue(AppDriver.waitFor { shown(todo, IdentifyDocumentFragment::class.java) != null })
            val step = shown(todo, IdentifyDocumentFragment::class.java)!!
            takePhoto(todo, step, step.viewBinding.imgCaptureFront, camera)
            takePhoto(todo, step, step.viewBinding.imgCaptureBack, camera)
            next = step.viewBinding.btnNext
        }
        AppDriver.waitFor(1600) { false }
        next.viewClick.performClick()
        var confirm: View? = null
        assertTrue("preview", AppDriver.waitFor { confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(R.id.btnDone); confirm != null })
        before(issuance)
        (confirm as? BottomButton)?.viewClick?.performClick() ?: confirm!!.performClick()
        return todo to issuance
    }

    /** The photo picked is uploaded (verify-identification) and the identity to-do is done. */
    @Test fun identityPhotoUploaded() {
        val (todo, issuance) = uploadPhoto()
        assertTrue("uploaded", AppDriver.waitFor { issuance.checks["identification"] == 1 })
        assertEquals(6, issuance.documentType)
        assertTrue("back on the list", AppDriver.waitFor { todo.findViewById<View>(R.id.stBirthDay)?.isShown == true })
    }

    /** The camera screen's photo comes back to the document screen and is uploaded; the to-do is done. */
    @Test fun identityPhotoFromCamera() {
        val (todo, issuance) = uploadPhoto(camera = true)
        assertTrue("uploaded", AppDriver.waitFor { issuance.checks["identification"] == 1 })
        assertEquals(6 to 1, issuance.documentType to issuance.documentSides)
        assertTrue("back on the list", AppDriver.waitFor { todo.findViewById<View>(R.id.stBirthDay)?.isShown == true })
    }

    /** A driver's licence: front and back photographed, both uploaded in one request. */
    @Test fun twoSidedDocumentUploaded() {
        val (todo, issuance) = uploadPhoto(R.id.stDriverLicense, camera = true)
        assertTrue("uploaded", AppDriver.waitFor { issuance.checks["identification"] == 1 })
        assertEquals(1 to 2, issuance.documentType to issuance.documentSides)
        assertTrue("back on the list", AppDriver.waitFor { todo.findViewById<View>(R.id.stBirthDay)?.isShown == true })
    }

    /** An application sent meanwhile (elsewhere) refuses the upload with the server's message; nothing is marked done. */
    @Test fun identityPhotoRefused() {
        val state = AppDriver.server.state()
        val (todo, issuance) = uploadPhoto { synchronized(state) { it.unoStatus = "2"; state.syncIssuance(it) } }
        assertTrue("refused", AppDriver.waitFor { AppDriver.dialogTexts(todo).any { it.contains("already been sent") } })
        assertNotEquals(1, issuance.checks["identification"])
    }
}
