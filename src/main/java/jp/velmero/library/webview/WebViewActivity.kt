/*
 * Hosts a WebView that loads a URL, with an optional toolbar title, passed in an EXTRA_ARGS
 * bundle. The window is marked secure before creation. initViews sets up scripting, storage and
 * zoom, wipes the cache and cookies, loads the page and then attaches the page and chrome clients.
 * File choosing runs through two shared fields: onActivityResult answers and clears
 * filePathCallback, and cameraImageUri is the fallback result when the picker returns nothing.
 * Back presses step through WebView history before leaving the screen.
 */
package jp.velmero.library.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import app.sms2.BaseActivity
import app.sms2.BaseViewModel
import app.sms2.EmptyViewModel
import java.io.File
import app.webview.WebViewChromeClient
import app.webview.WebViewPageClient
import jp.velmero.R
import jp.velmero.core.widget.toolbar.MainToolbar
import webviewbinding.WebViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.datastore.preferences.protobuf.i1_2

class WebViewActivity : BaseActivity<WebViewBinding, BaseViewModel>() {

    /** サブリンクは処理方法 */
    var openSubLinkInBrowser: Boolean = false

    /** WebViewに値を渡すために使用 */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** カメラで撮影した写真の保管場所 */
    var cameraImageUri: Uri? = null

    override val viewModel: BaseViewModel by viewModel<EmptyViewModel>()

    /**
     * The three lookups are cast and null-checked in order, and the ID of the first missing view
     * names the exception.
     */
    override fun createBinding(inflater: LayoutInflater): WebViewBinding {

        val rootView = inflater.inflate(R.layout.activity_web_view, null, false)

        val constraintLayout = rootView as ConstraintLayout
        var id = R.id.progressBar
        val progressBar = i1_2.l(rootView, id) as ProgressBar?
        if (progressBar != null) {
            id = R.id.toolBar
            val toolbar = i1_2.l(rootView, id) as MainToolbar?
            if (toolbar != null) {
                id = R.id.webView
                val webView = i1_2.l(rootView, id) as WebView?
                if (webView != null) {
                    return WebViewBinding(
                        constraintLayout,
                        progressBar,
                        toolbar,
                        webView
                    )
                }
            }
        }
        // 必須ビューが見つからない場合はそのIDの名前で例外を投げる
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {}

    @SuppressLint("SetJavaScriptEnabled", "QueryPermissionsNeeded")
    override fun initViews() {
        val webViewBinding = viewBinding
        val webView = webViewBinding.webView
        with(webView) {
            setInitialScale(1)

            val settings = webView.settings
            // The resource text is appended to the default user agent rather than replacing it.
            settings.userAgentString =
                settings.userAgentString + getResources().getString(R.string.text_user_agent)
            settings.javaScriptEnabled = true

            // ローカルストレージ有効設定
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true

            // 自適応画面
            settings.useWideViewPort = true
            settings.defaultZoom = WebSettings.ZoomDensity.FAR
            settings.builtInZoomControls = true

            // ヘッダー追加
            val extraHeaders = HashMap<String, String>()

            // キャッシュをクリア
            clearCache(true)

            // Cookieをクリア
            if (Build.VERSION.SDK_INT >= 22) {
                // From API 22, removeAllCookies and flush are used; older devices go through
                // CookieSyncManager so the removal reaches storage. Either way, each load starts
                // without earlier cache or cookies.
                android.webkit.CookieManager.getInstance().removeAllCookies(null)
                android.webkit.CookieManager.getInstance().flush()
            } else {
                val cookieSyncManager = android.webkit.CookieSyncManager.createInstance(this@WebViewActivity)
                cookieSyncManager.startSync()
                val cookieManager = android.webkit.CookieManager.getInstance()
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                cookieSyncManager.stopSync()
                cookieSyncManager.sync()
            }

            // url stays empty when there is no EXTRA_ARGS bundle. Inside the bundle, toString on a
            // missing string gives the text null. A missing extra-url therefore loads that text,
            // and a missing title is caught by comparing against it.
            var url = ""
            this@WebViewActivity.intent?.let {
                val bundle = it.getBundleExtra("EXTRA_ARGS")
                if (bundle != null) {
                    url = bundle.getString("extra-url").toString()
                    openSubLinkInBrowser =
                        bundle.getBoolean("extra-open-sub-link-in-browser", false)

                    val title = bundle.getString("extra-title").toString()
                    if (title != "null") {
                        webViewBinding.toolbar.setTitleTooBar(title)
                    }
                }
            }
            loadUrl(url, extraHeaders)
            this.webViewClient = WebViewPageClient(webViewBinding, this@WebViewActivity)
            this.webChromeClient = WebViewChromeClient(webViewBinding, this@WebViewActivity)
        }
    }

    override fun setupContent() {
        val binding = viewBinding

        // 共通のリスナーを実装
        val listener = object : MainToolbar.ToolbarListener {
            override fun onBackClick() {
                // The toolbar back button goes through onBackPressed so history applies, while
                // close finishes at once whatever the history holds.
                onBackPressed()
            }

            override fun onCloseClick() {
                finish()
            }
        }

        // 単一のリスナーをセット
        binding.toolbar.setToolBarOnClick(listener)
    }

    /**
     * The secure flag is set before super.onCreate, so screenshots and recordings are blocked
     * before any content is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // キャプチャを禁止
        getWindow()?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onCreate(savedInstanceState)
    }

    /**
     * The file is always image.jpg in the app's external DCIM folder, so each capture overwrites
     * the last. The authority must match a FileProvider declared as packageName.provider.
     */
    fun createCameraImageUri(): Uri {
        val comp = Environment.DIRECTORY_DCIM
        val storageDir: File? = getExternalFilesDir(comp)
        val tempFile = File(storageDir, "image.jpg")
        return FileProvider.getUriForFile(
            this, "${applicationContext.packageName}.provider", tempFile
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // ファイル選択以外は null を返して終了
        if (requestCode != 1) {
            filePathCallback?.onReceiveValue(null)
            return
        }

        // getのnullチェック
        if (filePathCallback == null) {
            return
        }

        if (resultCode == RESULT_OK) {
            // A null parse, as when the returned intent holds no data, is answered with the single
            // cameraImageUri instead.
            var results: Array<Uri>? = WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
            if (results == null) {
                // 結果がない場合はカメラで撮影した写真を返す
                @Suppress("UNCHECKED_CAST")
                results = arrayOf(cameraImageUri) as Array<Uri>
            }
            filePathCallback!!.onReceiveValue(results)
        } else {
            filePathCallback?.onReceiveValue(null)
        }
        // Clearing the field after answering keeps a later result from reusing this callback.
        filePathCallback = null
    }

    override fun onBackPressed() {
        val webView = viewBinding.webView
        // Steps back in WebView history and leaves the screen through the default handling only
        // when no history is left.
        if (webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.onBackPressed()
    }

    /**
     * 端末のハードウェアにある戻るボタンをオーバーライドし
     * 端末が戻るボタンを押したときの挙動を変更
     * 1つ前にwebviewで表示したURLに遷移する
     * 戻るURLがなくなった場合はアクティビティ終了
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true marks the back key as handled here, so the base Activity does not process
        // this key itself.
        if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            val webView = viewBinding.webView
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
