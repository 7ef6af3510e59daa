/*
 * View-binding holder for a ConstraintLayout root with a bottom action button and a message text.
 * It keeps the three views passed to its constructor and returns the root from getRoot().
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.velmero.core.widget.viewInApp.BottomButton;

import androidx.viewbinding.ViewBinding;

public final class TextButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BottomButton actionButton;

  @NonNull
  public final TextView messageText;

  public TextButtonBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BottomButton actionButton, @NonNull TextView messageText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
