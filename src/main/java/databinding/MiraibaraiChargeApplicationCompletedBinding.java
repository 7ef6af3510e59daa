/*
 * Wraps the pay-later charge result layout and exposes its message, its image, two description
 * texts and the close button. inflate builds the tree without a parent, finds each of the five
 * children by id and passes them with the root to the public constructor. A caller can also use
 * that constructor to bind views it found elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;

/** The pay-later charge result (miraibarai_charge_application_completed): message, image, notes and close. */
public final class MiraibaraiChargeApplicationCompletedBinding implements ViewBinding {
  /**
   * Typed as plain View, so the layout's root may be any view class without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView messageTextView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final AppCompatTextView descriptionSubTextView;

  @NonNull
  public final BottomButton btnClose;

  public MiraibaraiChargeApplicationCompletedBinding(@NonNull View rootView,
      @NonNull AppCompatTextView messageTextView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView descriptionTextView,
      @NonNull AppCompatTextView descriptionSubTextView, @NonNull BottomButton btnClose) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.imageView = imageView;
    this.descriptionTextView = descriptionTextView;
    this.descriptionSubTextView = descriptionSubTextView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MiraibaraiChargeApplicationCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not applied until a container adds it.
    View root = inflater.inflate(R.layout.miraibarai_charge_application_completed, null, false);
    // Arguments follow the constructor's order. Three of them share the type AppCompatTextView, so
    // swapping two here would compile and put each text in the wrong view.
    return new MiraibaraiChargeApplicationCompletedBinding(root,
        root.findViewById(R.id.messageTextView), root.findViewById(R.id.imageView),
        root.findViewById(R.id.descriptionTextView), root.findViewById(R.id.descriptionSubTextView),
        root.findViewById(R.id.btnClose));
  }
}
