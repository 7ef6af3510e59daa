/*
 * Inflates the active real card dialog layout and binds its views by ID, failing fast when any
 * required view is absent. inflate builds the view tree, then looks up fourteen IDs one after
 * another; each lookup must succeed before the next runs, and only when all do is the constructor
 * called with the root cast to RelativeLayout. Four of the IDs are checked for presence and not
 * kept in any field. getRoot then returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;

import androidx.viewbinding.ViewBinding;

public final class DialogActiveRealCardBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView newCardImage;

    @NonNull
    public final AppCompatImageView oldCardImage;

    @NonNull
    public final AppCompatTextView newCardNumberText;

    @NonNull
    public final AppCompatTextView oldCardNumberText;

    @NonNull
    public final AppCompatTextView expireNewText;

    @NonNull
    public final AppCompatTextView expireOldText;

    @NonNull
    public final BottomButton submitButton;

    /**
     * Takes the root and ten child views already found by inflate; the button and images come
     * first, then the texts in the order of their IDs, which differs from the field order.
     */
    public DialogActiveRealCardBinding(
            @NonNull RelativeLayout root,
            @NonNull BottomButton submitButton,
            @NonNull AppCompatImageView newCardImage,
            @NonNull AppCompatImageView oldCardImage,
            @NonNull AppCompatTextView contentText,
            @NonNull AppCompatTextView descriptionText,
            @NonNull AppCompatTextView expireNewText,
            @NonNull AppCompatTextView expireOldText,
            @NonNull AppCompatTextView newCardNumberText,
            @NonNull AppCompatTextView oldCardNumberText,
            @NonNull AppCompatTextView titleText
    ) {

        this.root = root;

        this.submitButton = submitButton;

        this.newCardImage = newCardImage;

        this.oldCardImage = oldCardImage;

        this.contentText = contentText;

        this.descriptionText = descriptionText;

        this.expireNewText = expireNewText;

        this.expireOldText = expireOldText;

        this.newCardNumberText = newCardNumberText;

        this.oldCardNumberText = oldCardNumberText;

        this.titleText = titleText;
    }

    @NonNull
    public static DialogActiveRealCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup container) {

        // Every later lookup searches only inside this freshly inflated tree, and lookups run in
        // the ASCII order of the ID names, so the uppercase ImgConvert comes first.
        View view = inflater.inflate(R.layout.dialog_active_real_card, container, false);

        // id holds the most recent ID looked up, so after a failed check it names the first
        // missing view for the exception message.
        int id;
        // ImgConvert must exist even though nothing keeps a reference to it; removing it from the
        // layout makes inflate throw.
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, id = R.id.ImgConvert) != null) {
            BottomButton submitButton = (BottomButton) ViewBindings.findChildViewById(view, id = R.id.btnSubmit);
            if (submitButton != null) {
                AppCompatImageView newCardImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id = R.id.ivCardNew);
                if (newCardImage != null) {
                    AppCompatImageView oldCardImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id = R.id.ivCardOld);
                    if (oldCardImage != null) {
                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.mClCardInfo) != null) {
                            AppCompatTextView contentText = (AppCompatTextView) ViewBindings.findChildViewById(view, id = R.id.tvContentRealCardActive);
                            if (contentText != null) {
                                AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(view, id = R.id.tvDescriptionCardActive);
                                if (descriptionText != null) {
                                    // tvExpireDate and tvExpireDate2, like mClCardInfo above, are
                                    // required but not stored; each nested level runs only after
                                    // the previous view was found.
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, id = R.id.tvExpireDate) != null) {
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, id = R.id.tvExpireDate2) != null) {
                                            AppCompatTextView expireNewText = (AppCompatTextView) ViewBindings.findChildViewById(view, id = R.id.tvExpireNewCard);
                                            if (expireNewText != null) {
                                                AppCompatTextView expireOldText = (AppCompatTextView) ViewBindings.findChildViewById(view, id = R.id.tvExpireOldCard);
                                                if (expireOldText != null) {
                                                    AppCompatTextView newCardNumberText = (AppCompatTextView) ViewBindings.findChildViewById(view, id = R.id.tvNewCardNumber);
                                                    if (newCardNumberText != null) {
                                                        AppCompatTextView oldCardNumberText = (AppCompatTextView) ViewBindings.findChildViewById(view, id = R.id.tvOldCardNumber);
                                                        if (oldCardNumberText != null) {
                                                            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id = R.id.tvTitleRealCardActive);
                                                            if (titleText != null) {
                                                                // Casting view to RelativeLayout throws
                                                                // ClassCastException if the layout's root element is
                                                                // of another type.
                                                                return new DialogActiveRealCardBinding((RelativeLayout) view, submitButton, newCardImage, oldCardImage, contentText, descriptionText, expireNewText, expireOldText, newCardNumberText, oldCardNumberText, titleText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its full resource name, ending in id/btnSubmit when the submit button is the first one
        // missing.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
