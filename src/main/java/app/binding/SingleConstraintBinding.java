package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import z2.a_2;

public final class SingleConstraintBinding implements a_2 {

    @NonNull
    public final ConstraintLayout root;

    /**
     * titleText is accepted but not stored, so only root is kept.
     */
    public SingleConstraintBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatTextView titleText
    ) {

        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {

        return root;
    }

}
