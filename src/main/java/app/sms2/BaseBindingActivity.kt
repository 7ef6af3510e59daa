/*
 * Base activity that builds its view binding in onCreate and sets that binding's root as the
 * content view, so subclasses only have to supply createBinding.
 */
package app.sms2

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<V : ViewBinding> : AppCompatActivity() {

    lateinit var viewBinding: V

    fun getBinding(): V = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = createBinding(layoutInflater)

        setContentView(getBinding().root)
    }

    abstract fun createBinding(inflater: LayoutInflater): V
}
