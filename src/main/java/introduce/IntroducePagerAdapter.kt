/*
 * Shows each IntroducePage as one slide. onCreateViewHolder inflates the page layout, looks up
 * each required image view and wraps them in a binding. onBindViewHolder then sets the images and
 * visibility flags from the page at that position.
 */
package introduce

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setViewInvisible
import databinding.IntroduceSliderPageBinding
import jp.velmero.R
import androidx.datastore.preferences.protobuf.i1_2

class IntroducePagerAdapter(val introducePages: Array<IntroducePage>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One slide per page passed in, so an empty array gives no slides.
     */
    override fun getItemCount() = introducePages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_introduce_slider_page, parent, false)
        // Throws ClassCastException if the inflated root is not a ConstraintLayout.
        val layout = view as ConstraintLayout
        // Tracks the view currently looked up so a missing one can be reported
        var missingId = R.id.imgBottom
        // Each lookup is nested inside the previous null check, and missingId is set just before
        // it, so the first null decides which ID the exception reports.
        val imgBottom = i1_2.l(view, R.id.imgBottom) as AppCompatImageView?
        if (imgBottom != null) {
            missingId = R.id.imgPageIntroduce
            val imgPageIntroduce = i1_2.l(view, R.id.imgPageIntroduce) as AppCompatImageView?
            if (imgPageIntroduce != null) {
                missingId = R.id.imgTag
                val imgTag = i1_2.l(view, R.id.imgTag) as AppCompatImageView?
                if (imgTag != null) {
                    missingId = R.id.imgTitle
                    val imgTitle = i1_2.l(view, R.id.imgTitle) as AppCompatImageView?
                    if (imgTitle != null) {
                        missingId = R.id.imgTop
                        val imgTop = i1_2.l(view, R.id.imgTop) as AppCompatImageView?
                        if (imgTop != null) {
                            val binding = IntroduceSliderPageBinding(layout, imgBottom, imgPageIntroduce, imgTag, imgTitle, imgTop)
                            return IntroducePageViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, if imgTag is null, missingId holds
        // R.id.imgTag and the message carries its resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns IntroducePageViewHolder.
        val viewHolder = holder as IntroducePageViewHolder
        val page = introducePages[position]
        viewHolder.binding.imgPageIntroduce.setImageResource(page.pageImage)
        viewHolder.binding.imgTitle.setImageResource(page.pageTitle)
        // Each page's flag goes to setViewInvisible. PAGE_1 passes true for top and tag and false
        // for bottom, the reverse of every other page.
        viewHolder.binding.imgTop.setViewInvisible(page.isShowTop)
        viewHolder.binding.imgTag.setViewInvisible(page.isShowTag)
        viewHolder.binding.imgBottom.setViewInvisible(page.isShowBottom)
    }
}
