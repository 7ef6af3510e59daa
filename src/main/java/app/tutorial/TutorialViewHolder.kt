/*
 * Holds one tutorial page binding and uses its root as the item view.
 */
package app.tutorial

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemTutorialPageBinding

class TutorialViewHolder(val binding: ItemTutorialPageBinding) : RecyclerView.ViewHolder(binding.root)
