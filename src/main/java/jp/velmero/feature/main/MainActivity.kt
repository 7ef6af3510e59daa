package jp.velmero.feature.main

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.home.HomeViewModel
import app.sms2.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The screen a logged-in user lands on, opened by the splash, login and home navigators. Its tabs
 * (card, history, notifications, settings) are not built yet, so for now the screen is an empty
 * root.
 */
class MainActivity : BaseActivity<ViewBinding, HomeViewModel>() {

    override val viewModel: HomeViewModel by viewModel()

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val root = FrameLayout(this)
        return ViewBinding { root }
    }

    override fun initViews() {
    }

    override fun setupListeners() {
    }

    override fun setupContent() {
    }
}
