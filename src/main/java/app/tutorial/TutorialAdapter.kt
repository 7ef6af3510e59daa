/*
 * Feeds TutorialModel pages to a pager. onCreateViewHolder inflates one page binding and wraps it
 * in a TutorialViewHolder, and onBindViewHolder writes the model's image resource and description
 * into that binding.
 */
package app.tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemTutorialPageBinding
import jp.velmero.core.data.models.TutorialModel

class TutorialAdapter(val tutorialList: ArrayList<TutorialModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = tutorialList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below relies on onCreateViewHolder returning only TutorialViewHolder. Any other
        // holder type would throw ClassCastException.
        val tutorial = tutorialList[position]
        (holder as TutorialViewHolder).binding.apply {
            imgTutorial.setImageResource(tutorial.imageId)
            tvDescription.text = tutorial.description
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTutorialPageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TutorialViewHolder(binding)
    }
}
