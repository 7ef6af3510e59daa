/*
 * Builds a toolbar by inflating a fixed layout, looking up its required views and wrapping them in
 * a ButtonPairBinding. At construction it optionally applies a title and a visibility type from
 * XML attributes. The setters then update the bound views, and the back and close buttons forward
 * clicks to whichever ToolbarListener is set at that moment.
 */
package jp.velmero.core.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.ButtonPairBinding
import com.rilixtech.materialfancybutton.MaterialFancyButton
import jp.velmero.R

class MainHistoryTransactionToolbar(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    val binding: ButtonPairBinding
    var listener: ToolbarListener? = null

    init {
        // Inflated with attachToRoot false and then added, so the layout root is this view's
        // single child. The cast to RelativeLayout below depends on that root's type.
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_history_tool_bar, this, false)
        addView(inflate)
        // Reports the first view of the layout that could not be found
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
        // Every lookup throws with the resource name when the id is missing, so a layout lacking
        // any required view fails during construction rather than at first use.
        val btnBack: MaterialFancyButton =
            inflate.findViewById<MaterialFancyButton>(R.id.btnBack) ?: throw missingView(R.id.btnBack)
        val btnClose: MaterialFancyButton =
            inflate.findViewById<MaterialFancyButton>(R.id.btnClose) ?: throw missingView(R.id.btnClose)
        val imgRight: AppCompatImageView =
            inflate.findViewById<AppCompatImageView>(R.id.mImgRight) ?: throw missingView(R.id.mImgRight)
        val rlBack: RelativeLayout =
            inflate.findViewById<RelativeLayout>(R.id.rlBack) ?: throw missingView(R.id.rlBack)
        val rlClose: RelativeLayout =
            inflate.findViewById<RelativeLayout>(R.id.rlClose) ?: throw missingView(R.id.rlClose)
        val tvSubTitle: AppCompatTextView =
            inflate.findViewById<AppCompatTextView>(R.id.tvSubTitle) ?: throw missingView(R.id.tvSubTitle)
        val tvTitle: AppCompatTextView =
            inflate.findViewById<AppCompatTextView>(R.id.tvTitle) ?: throw missingView(R.id.tvTitle)
        binding = ButtonPairBinding(
            inflate as RelativeLayout, btnBack, btnClose,
            imgRight, rlBack, rlClose, tvSubTitle, tvTitle
        )
        // When the view is created in code with null attrs, title and type are skipped and the
        // layout's own defaults stay.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainToolbar, 0, 0)
            // Attribute index 0 is read as a string resource id, falling back to R.string.empty
            // when it is unset.
            val title = typedArray
                .getResourceId(0, R.string.empty)
                .let {
                    resources.getText(it)
                }
            setTitleTooBar(title.toString())
            // Attribute index 1 selects the type, and when it is absent the default 2 shows both
            // layouts.
            setTypeToolBar(typedArray.getInt(1, 2))
            typedArray.recycle()
        }
        // The listener is read at click time, so one set after construction still receives clicks,
        // and clicks are ignored while it is null.
        btnBack.setOnClickListener {
            listener?.onBackClick()
        }
        btnClose.setOnClickListener {
            listener?.onCloseClick()
        }
    }

    /**
     * This sets the view's background resource, not its image source.
     */
    fun setImageRight(image: Int) = binding.image.setBackgroundResource(image)

    fun setSubTitleToolBar(text: String) = binding.textFirst.setText(text)

    fun setTitleTooBar(text: String) = binding.textSecond.setText(text)

    fun setToolBarOnClick(listener: ToolbarListener) {
        this.listener = listener
    }

    /**
     * Example: type 1 hides layoutFirst and shows layoutSecond. INVISIBLE still reserves space,
     * and values outside 0–3 leave both visibilities unchanged.
     */
    fun setTypeToolBar(type: Int) = when (type) {
        0 -> {
            binding.layoutFirst.visibility = View.VISIBLE
            binding.layoutSecond.visibility = View.INVISIBLE
        }
        1 -> {
            binding.layoutFirst.visibility = View.INVISIBLE
            binding.layoutSecond.visibility = View.VISIBLE
        }
        2 -> {
            binding.layoutFirst.visibility = View.VISIBLE
            binding.layoutSecond.visibility = View.VISIBLE
        }
        3 -> {
            binding.layoutFirst.visibility = View.INVISIBLE
            binding.layoutSecond.visibility = View.INVISIBLE
        }
        else -> {
        }
    }

    interface ToolbarListener {
        fun onBackClick()
        fun onCloseClick()
    }

    companion object {
        const val defaultType = 0
    }
}
