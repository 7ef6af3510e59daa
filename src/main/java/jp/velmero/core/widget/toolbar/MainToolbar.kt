package jp.velmero.core.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import jp.velmero.R

/**
 * Screen toolbar with a title, a back button on the left and a close button on the right. The
 * type picks which of the two buttons show.
 */
class MainToolbar(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    private val rlBack: RelativeLayout
    private val rlClose: RelativeLayout
    private val tvTitle: AppCompatTextView
    var listener: ToolbarListener? = null

    init {
        // Inflated unattached so the returned view is the layout root, which is then added as a
        // child.
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_main_tool_bar, this, false)
        addView(inflate)
        // Reports the first view of the layout that could not be found
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
        val btnBack = ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.btnBack)
            ?: throw missingView(R.id.btnBack)
        val btnClose = ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.btnClose)
            ?: throw missingView(R.id.btnClose)
        rlBack = ViewBindings.findChildViewById<RelativeLayout>(inflate, R.id.rlBack) ?: throw missingView(R.id.rlBack)
        rlClose = ViewBindings.findChildViewById<RelativeLayout>(inflate, R.id.rlClose) ?: throw missingView(R.id.rlClose)
        tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(inflate, R.id.tvTitle) ?: throw missingView(R.id.tvTitle)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainToolbar, 0, 0)
            // Falls back to R.string.empty when no title attribute is given.
            val title = resources.getText(
                typedArray.getResourceId(R.styleable.MainToolbar_toolbarTitle, R.string.empty)
            )
            setTitleTooBar(title.toString())
            setTypeToolBar(typedArray.getInt(R.styleable.MainToolbar_toolbarType, defaultType))
            typedArray.recycle()
        }
        // The listener is read on each click, so it can be set after construction; while it is
        // null, clicks do nothing.
        btnBack.setOnClickListener {
            listener?.onBackClick()
        }
        btnClose.setOnClickListener {
            listener?.onCloseClick()
        }
    }

    fun setTitleTooBar(text: String) = tvTitle.setText(text)

    fun setToolBarOnClick(listener: ToolbarListener) {
        this.listener = listener
    }

    /**
     * 0 shows only back, 1 only close, 2 both and 3 neither. INVISIBLE keeps the hidden button's
     * space, so the title stays centred; types outside 0 to 3 change nothing.
     */
    fun setTypeToolBar(type: Int) = when (type) {
        0 -> {
            rlBack.visibility = View.VISIBLE
            rlClose.visibility = View.INVISIBLE
        }
        1 -> {
            rlBack.visibility = View.INVISIBLE
            rlClose.visibility = View.VISIBLE
        }
        2 -> {
            rlBack.visibility = View.VISIBLE
            rlClose.visibility = View.VISIBLE
        }
        3 -> {
            rlBack.visibility = View.INVISIBLE
            rlClose.visibility = View.INVISIBLE
        }
        else -> {
        }
    }

    interface ToolbarListener {
        fun onBackClick()
        fun onCloseClick()
    }

    /**
     * The name some screens use for the same two callbacks.
     */
    interface ToolbarClickListener : ToolbarListener {
        /** The close (action) button, as LinkCardActivity names it. */
        fun onActionClick() {}

        override fun onCloseClick() = onActionClick()
    }

    companion object {
        const val defaultType = 0
    }
}
