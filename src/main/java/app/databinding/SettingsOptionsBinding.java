/*
 * Plain view-binding holder for a screen with a bottom button and four SettingViewOption rows
 * under a ConstraintLayout root. It does no inflating or binding of its own. The caller passes
 * views that have already been found to the constructor, and getRoot() gives back the root layout
 * to attach.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.SettingViewOption;

import androidx.viewbinding.ViewBinding;

public final class SettingsOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BottomButton bottomButton;

  @NonNull
  public final SettingViewOption firstOption;

  @NonNull
  public final SettingViewOption secondOption;

  @NonNull
  public final SettingViewOption thirdOption;

  @NonNull
  public final SettingViewOption fourthOption;

  public SettingsOptionsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BottomButton bottomButton, @NonNull SettingViewOption firstOption,
      @NonNull SettingViewOption secondOption, @NonNull SettingViewOption thirdOption,
      @NonNull SettingViewOption fourthOption) {
    // Each view is stored as given; the @NonNull marks are annotations only and do not check the
    // arguments at runtime.
    this.rootLayout = rootLayout;
    this.bottomButton = bottomButton;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
