package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * View binding for fragment_campaign_card_note: the notes page WebView of the campaign card, its
 * progress bar and the submit button. DorvoTorNoteFragment looks the views up itself.
 */
public final class CampaignCardNoteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomButton btnSubmit;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    public CampaignCardNoteBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomButton btnSubmit,
            @NonNull ProgressBar progressBar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
