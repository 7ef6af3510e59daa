/*
 * Holds a title row under a RelativeLayout root. The constructor takes seven arguments and fills
 * eleven fields, so several fields are second names for the same view. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TitleRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final AppCompatTextView title;
    @NonNull public final View separatorTop;
    @NonNull public final View separatorMiddle;
    @NonNull public final View separatorBottom;
    /**
     * The fields from imgRow on repeat earlier arguments: imgRow is ivLeftBtn, tvContent is
     * titleLogo and tvOption is tvTitle. The three line fields are the three separators.
     */
    @NonNull public final AppCompatImageView imgRow;
    @NonNull public final AppCompatTextView tvContent;
    @NonNull public final AppCompatTextView tvOption;
    @NonNull public final View viewLineBottom;
    @NonNull public final View viewLineBottomPadding;
    @NonNull public final View viewLineTop;

    public TitleRowBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatImageView ivLeftBtn,
            @NonNull AppCompatTextView titleLogo,
            @NonNull AppCompatTextView tvTitle,
            @NonNull View separatorTop,
            @NonNull View separatorMiddle,
            @NonNull View separatorBottom
    ) {
        this.root = root;
        // tvTitle goes into both title and tvOption, so text set through one name shows through
        // the other.
        this.title = tvTitle;
        this.separatorTop = separatorTop;
        this.separatorMiddle = separatorMiddle;
        this.separatorBottom = separatorBottom;
        this.imgRow = ivLeftBtn;
        this.tvContent = titleLogo;
        this.tvOption = tvTitle;
        // The line fields run in reverse of the separator names. separatorTop becomes
        // viewLineBottom and separatorBottom becomes viewLineTop, while separatorMiddle becomes
        // viewLineBottomPadding.
        this.viewLineBottom = separatorTop;
        this.viewLineBottomPadding = separatorMiddle;
        this.viewLineTop = separatorBottom;
    }

    @Override @NonNull public final View getRoot() { return root; }
}
