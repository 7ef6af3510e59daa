package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * One page of the campaign banner pager (item_banner): the banner image inside its clickable
 * layout. The root is also kept as bannerLayout, the view that takes the click.
 */
public final class ItemBannerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imgBanner;

    @NonNull
    public final RelativeLayout bannerLayout;

    public ItemBannerBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imgBanner,
            @NonNull RelativeLayout bannerLayout) {
        this.rootView = rootView;
        this.imgBanner = imgBanner;
        this.bannerLayout = bannerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
