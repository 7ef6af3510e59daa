package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import jp.velmero.core.widget.viewInApp.BottomButton;

/**
 * The part the unsubscription terms and withdraw screens share: the button that the agree check
 * box selects (unsubscription.term.TermCheckedChangeListener).
 */
public interface UnsubscriptionAgreeBinding extends ViewBinding {
    @NonNull
    BottomButton getAgreeTermOfUnsubscriptionButton();
}
