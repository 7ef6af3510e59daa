/*
 * Keeps a page's view binding so the adapter can reach its five image views when binding.
 */
package introduce

import androidx.recyclerview.widget.RecyclerView
import databinding.IntroduceSliderPageBinding

class IntroducePageViewHolder(view: IntroduceSliderPageBinding) : RecyclerView.ViewHolder(view.root) {
    val binding: IntroduceSliderPageBinding = view
}
