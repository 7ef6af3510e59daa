/*
 * Holds direct references to the views of a content layout: two buttons, eight texts, three
 * dividers, an icon and an inner LinearLayoutCompat, all fixed at construction. The class never
 * looks views up itself; callers find each view and pass it to the constructor, and getRoot
 * returns the root they supplied.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class ContentLayoutBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Typed as a plain View, so the root may be any view type, not only a container.
     */
    @NonNull
    public final View rootView;

    public ContentLayoutBinding(@NonNull View rootView, @NonNull AppCompatButton primaryButton,
            @NonNull AppCompatTextView titleText, @NonNull LinearLayoutCompat contentLayout,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView messageText,
            @NonNull View dividerTop, @NonNull View dividerMiddle, @NonNull View dividerBottom,
            @NonNull AppCompatTextView amountText, @NonNull AppCompatTextView feeText,
            @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView balanceText,
            @NonNull AppCompatTextView infoText, @NonNull AppCompatButton cancelButton,
            @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.amountText = amountText;
        this.feeText = feeText;
        this.iconImage = iconImage;
        this.balanceText = balanceText;
        this.infoText = infoText;
        this.cancelButton = cancelButton;
        this.footerText = footerText;
    }

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final AppCompatTextView amountText;

    @NonNull
    public final AppCompatTextView feeText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView balanceText;

    @NonNull
    public final AppCompatTextView infoText;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Returns the root given at construction, which stays the same for the life of the binding.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
