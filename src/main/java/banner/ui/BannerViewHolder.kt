/*
 * Holds a row's binding and the listener that BannerClickHandler calls on tap.
 */
package banner.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemBannerBinding

class BannerViewHolder(val view: ItemBannerBinding, val listener: BannerClickListener) : RecyclerView.ViewHolder(
    view.rootView
)
