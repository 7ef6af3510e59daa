package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import jp.velmero.core.widget.toolbar.MainToolbar;

/**
 * View binding for activity_card_issuance_todo_list: the toolbar and the container of the real card to-do screens (TelsaVoTodoListActivity, which looks the views up itself).
 */
public final class CardIssuanceTodoListBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final FrameLayout layout;
    @NonNull public final MainToolbar toolbar;

    public CardIssuanceTodoListBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout layout,
            @NonNull MainToolbar toolbar
    ) {
        this.rootView = rootView;
        this.layout = layout;
        this.toolbar = toolbar;
    }

    @Override @NonNull public LinearLayout getRoot() { return rootView; }
}
