/*
 * View-binding holder for a layout made of a ConstraintLayout root holding a RecyclerView.
 * inflate() builds it without attaching it to a parent, and getRoot() returns the root for the
 * caller to add.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /** Inflates recycler_list (the pay-later repayment list's screen). */
  @NonNull
  public static RecyclerListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    View root = inflater.inflate(jp.velmero.R.layout.recycler_list, null, false);
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. The list
    // is then looked up by its id under that root.
    return new RecyclerListBinding((ConstraintLayout) root, root.findViewById(jp.velmero.R.id.recyclerView));
  }
}
