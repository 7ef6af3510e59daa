package androidx.databinding;

import android.view.View;

import app.databinding.PhoneNumberFlowBinding;
import app.databinding.TextInputFormFlowBinding;
import jp.velmero.R;

/**
 * What the data-binding compiler generates for the app (no compiler runs here: the binding classes
 * are hand-written): DataBindingUtil's map from a data-bound layout to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.fragment_bratenex_sms_code_input) return new TextInputFormFlowBinding(view);
    if (layoutId == R.layout.fragment_bratenex_phone_number_confirmation) return new PhoneNumberFlowBinding(view);
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
