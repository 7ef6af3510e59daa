package jp.velmero.core.data.models.local

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs design-code lists: an item is the same design when the ids match, and unchanged when every
 * field is equal.
 */
class SelectItemDesignCodeCallback : DiffUtil.ItemCallback<SelectDesignCodeModel>() {
    override fun areItemsTheSame(oldItem: SelectDesignCodeModel, newItem: SelectDesignCodeModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SelectDesignCodeModel, newItem: SelectDesignCodeModel): Boolean =
        oldItem == newItem
}
