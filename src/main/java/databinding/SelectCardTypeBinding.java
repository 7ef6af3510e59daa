package databinding;

import android.view.View;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding for fragment_select_card_type: the link to the card explanation and the card type carousel. SelectCardTypeFragment looks the views up itself.
 */
public final class SelectCardTypeBinding implements ViewBinding {
    @NonNull private final ScrollView rootView;
    @NonNull public final AppCompatTextView tvDescriptionCardTypeLink;
    @NonNull public final ViewPager2 viewPager;

    public SelectCardTypeBinding(
            @NonNull ScrollView rootView,
            @NonNull AppCompatTextView tvDescriptionCardTypeLink,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.tvDescriptionCardTypeLink = tvDescriptionCardTypeLink;
        this.viewPager = viewPager;
    }

    @Override @NonNull public ScrollView getRoot() { return rootView; }
}
