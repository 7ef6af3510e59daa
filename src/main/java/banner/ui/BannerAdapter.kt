/*
 * Shows a RecyclerView list of banner images that Picasso loads from each banner's imageUrl. Every
 * bound row gets a BannerClickHandler, which reports a tap and that row's banner to the listener
 * passed in.
 */
package banner.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemBannerBinding
import app.issuance.NotificationFragment
import com.squareup.picasso.Picasso
import jp.velmero.R
import jp.velmero.core.data.models.BannerModel
import androidx.datastore.preferences.protobuf.i1_2

class BannerAdapter(listener: NotificationFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until set from outside; a null list and an empty list both give zero rows.
     */
    var banners: MutableList<BannerModel>? = null
    val listener: BannerClickListener = listener
    override fun getItemCount(): Int {
        return if (banners == null || banners!!.isEmpty()) 0 else banners!!.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
        // bind the item layout; imgBanner must be present
        val imgBanner = i1_2.l(view, R.id.imgBanner) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imgBanner)
            )
        // The root must be a RelativeLayout, and it fills two of the binding's three arguments.
        val layout = view as RelativeLayout
        return BannerViewHolder(ItemBannerBinding(layout, imgBanner, layout), listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bannerHolder = holder as BannerViewHolder
        val banner = if (banners != null) banners!![position] else null
        bannerHolder.view.imgBanner.apply {
            val imageUrl = banner?.imageUrl
            // A null or empty URL starts no load, so a recycled row keeps whatever image it showed
            // before.
            if (imageUrl != null && imageUrl != "") {
                // Cancelling first stops an earlier request for this recycled view from landing
                // after the new one.
                Picasso.get().cancelRequest(this)
                Picasso.get().load(imageUrl).centerInside().noFade().into(this)
            }
        }
        // A fresh handler on each bind ties the click to this position's banner, which may be
        // null.
        bannerHolder.view.bannerLayout.setOnClickListener(
            BannerClickHandler(bannerHolder, banner)
        )
    }
}
