package app.sms2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.viewbinding.ViewBinding

/**
 * Base for the app's plain dialogs. onCreate makes the binding, shows its root in a window without
 * title or background, then runs the set-up hooks the subclass overrides.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    /**
     * Lateinit: reading it before onCreate assigns it throws.
     */
    lateinit var viewBinding: ViewBinding

    val binding: ViewBinding
        @JvmName("binding") get() = viewBinding

    fun getBinding(): ViewBinding = viewBinding

    abstract fun createBinding(): ViewBinding

    open fun makeCancelable() {}

    open fun initDialog() {}

    open fun setupView() {}

    open fun setupViews() {}

    open fun setupImage() {}

    open fun bindListeners() {}

    open fun setupListeners() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The binding must exist before setContentView reads its root.
        viewBinding = createBinding()
        setContentView(viewBinding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        makeCancelable()
        initDialog()
        setupView()
        setupViews()
        setupImage()
        bindListeners()
        setupListeners()
    }
}
