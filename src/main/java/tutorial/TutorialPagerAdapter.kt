/*
 * Feeds tutorial pages to a RecyclerView-backed pager, one page per TutorialModel.
 * onCreateViewHolder inflates the page layout and builds the binding by hand from two looked-up
 * child views. onBindViewHolder fills the image and text for the position.
 */
package tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import jp.velmero.R
import jp.velmero.core.data.models.TutorialModel
import tutorialbinding.TutorialPageBinding

class TutorialPagerAdapter(private val tutorialList: ArrayList<TutorialModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = tutorialList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns TutorialPageHolder; any
        // other holder type would throw ClassCastException.
        val page = holder as TutorialPageHolder
        val tutorial = tutorialList[position]

        page.view.imgTutorial.setImageResource(tutorial.imageId)
        page.view.tvDescription.setText(tutorial.description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself, and the parent is
        // still used for layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tutorial_page, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.imgTutorial
        val imgTutorial = view.findViewById<AppCompatImageView>(R.id.imgTutorial)
        if (imgTutorial != null) {
            // missingId is advanced before each lookup, so the exception names the first view not
            // found. With the image present but the text missing, it reports tvDescription.
            missingId = R.id.tvDescription
            val tvDescription = view.findViewById<AppCompatTextView>(R.id.tvDescription)
            if (tvDescription != null) {
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                val binding = TutorialPageBinding(view as ConstraintLayout, imgTutorial, tvDescription)

                return TutorialPageHolder(binding)
            }
        }
        // Reached only when one of the two lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
