/*
 * Keeps an address form and a SettingAddressVM in step in both directions. executeBindings()
 * pushes the view model's five text flows into five inputs, and its two Boolean flows into the
 * inputs' enabled state and the submit button's selected state. Five inverse listeners write typed
 * text back into the matching MutableStateFlow. A change on an observed flow reaches
 * onFieldChange(), which sets one bit in dirtyFlags and returns true, and the base class then asks
 * for a rebind; the next pass touches only the parts whose bits are set. The constructor must
 * queue a full first pass before the inverse listeners are attached.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.velmero.R;
import jp.velmero.core.widget.viewInApp.BottomButton;
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import androidx.databinding.adapters.TextViewBindingAdapter;

import settingaddress.SettingAddressVM;

public final class AddressFormBinding extends ContentLayoutBinding {

    /**
     * Maps the ids of views that take no expression to slots 7 to 18 of the array that
     * mapBindings() fills; slots 0 to 6 are not in this map. For example R.id.tilPostalCode goes
     * to slot 9, which the private constructor casts to TextInputLayout.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Runs when the user edits the first input and copies its text into vm.homeAddress; with a
     * null view model or flow the edit is dropped. The write comes back as field 1, which sets bit
     * 2, and the next pass calls setText with the same string. TextViewBindingAdapter.setText
     * leaves the view alone when the contents match, so the edit does not loop.
     */
    public final androidx.databinding.InverseBindingListener firstTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of vm.homeAddress.value
            String textValue = ((TextView) firstInput).getText().toString();

            // vm
            SettingAddressVM vm = viewModel;

            if (vm != null) {
                // vm.homeAddress
                MutableStateFlow vmHomeAddressGetValue = vm.getHomeAddress();

                if (vmHomeAddressGetValue != null) {
                    // vm.homeAddress.setValue(String)
                    vmHomeAddressGetValue.setValue(textValue);
                }
            }
        }
    };
    /**
     * Same inverse path for the second input into vm.city; the write returns as field 6, bit 64,
     * which opens the 0x1C0 blocks.
     */
    public final androidx.databinding.InverseBindingListener secondTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of vm.city.value
            String textValue = ((TextView) secondInput).getText().toString();

            // vm
            SettingAddressVM vm = viewModel;

            if (vm != null) {
                // vm.city
                MutableStateFlow vmCityGetValue = vm.getCity();

                if (vmCityGetValue != null) {
                    // vm.city.setValue(String)
                    vmCityGetValue.setValue(textValue);
                }
            }
        }
    };
    /**
     * Same inverse path for the third input into vm.postCode; the write returns as field 0, bit 1,
     * which onFieldChange() handles inline.
     */
    public final androidx.databinding.InverseBindingListener thirdTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of vm.postCode.value
            String textValue = ((TextView) thirdInput).getText().toString();

            // vm
            SettingAddressVM vm = viewModel;

            if (vm != null) {
                // vm.postCode
                MutableStateFlow vmPostCodeGetValue = vm.getPostCode();

                if (vmPostCodeGetValue != null) {
                    // vm.postCode.setValue(String)
                    vmPostCodeGetValue.setValue(textValue);
                }
            }
        }
    };
    /**
     * Same inverse path for the fourth input into vm.province; the write returns as field 3, bit
     * 8, mask 0x188.
     */
    public final androidx.databinding.InverseBindingListener fourthTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of vm.province.value
            String textValue = ((TextView) fourthInput).getText().toString();

            // vm
            SettingAddressVM vm = viewModel;

            if (vm != null) {
                // vm.province
                MutableStateFlow vmProvinceGetValue = vm.getProvince();

                if (vmProvinceGetValue != null) {
                    // vm.province.setValue(String)
                    vmProvinceGetValue.setValue(textValue);
                }
            }
        }
    };
    /**
     * Same inverse path for the fifth input into vm.street; the write returns as field 2, bit 4,
     * mask 0x184.
     */
    public final androidx.databinding.InverseBindingListener fifthTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of vm.street.value
            String textValue = ((TextView) fifthInput).getText().toString();

            // vm
            SettingAddressVM vm = viewModel;

            if (vm != null) {
                // vm.street
                MutableStateFlow vmStreetGetValue = vm.getStreet();

                if (vmStreetGetValue != null) {
                    // vm.street.setValue(String)
                    vmStreetGetValue.setValue(textValue);
                }
            }
        }
    };
    /**
     * One bit per part to rebind: 1 postCode, 2 homeAddress, 4 street, 8 province, 16
     * allowUpdateFlow, 32 formValidFlow, 64 city, 128 a new view model, 256 a full pass. Every
     * read and write holds this binding's monitor, because callbacks and setters set bits while
     * executeBindings() reads and clears them.
     */
    public long dirtyFlags = -1L;

    public AddressFormBinding(androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // mapBindings() walks the view tree once and fills 19 slots, which is the highest index in
        // viewIdMap (18) plus one.
        this(component, root, ViewDataBinding.mapBindings(component, root, 19, null, viewIdMap));
    }

    // Views of the layout, indexed by their binding position
    private AddressFormBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Slots 7 to 18 come from viewIdMap, so each cast must match the view type at its slot; a
        // mismatch throws ClassCastException here.
        super(component, root,
                (BottomButton) bindings[6],
                (TextInputEditText) bindings[5],
                (TextInputEditText) bindings[3],
                (TextInputEditText) bindings[1],
                (TextInputEditText) bindings[2],
                (TextInputEditText) bindings[4],
                (CustomLinearLayout) bindings[0],
                (TextInputLayout) bindings[17],
                (TextInputLayout) bindings[13],
                (TextInputLayout) bindings[9],
                (TextInputLayout) bindings[11],
                (TextInputLayout) bindings[15],
                (AppCompatTextView) bindings[18]);
        
        // Clears the tags of the seven views the passes write to, now that mapBindings() has
        // placed them in their slots.
        this.submitButton.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.fourthInput.setTag(null);
        this.fifthInput.setTag(null);
        this.formContainer.setTag(null);
        
        // Storing this binding on the root under R.id.dataBinding lets the data binding library
        // find it again from the view.
        root.setTag(R.id.dataBinding, this);
        
        // Only bit 256 is set, and every mask in executeBindings() includes it, so the first pass binds every
        // field and attaches the watchers. Bit 256 is set nowhere else, so the watchers are
        // attached once.
        synchronized(this) {
            dirtyFlags = 256L;
        }
        
        // Only schedules the first executeBindings(); it does not run it here.
        requestRebind();
    }

    /**
     * Marks the dirty bit of a changed field. fieldId is the id used when registering in executeBindings(). Only
     * flags == 0 counts; other flags or an unknown id return false and mark nothing.
     */
    @Override
    public final boolean onFieldChange(int fieldId, Object src, int flags) {
        // Field ids match the ids passed to updateStateFlowRegistration(): id n sets bit 1 << n,
        // so postCode (0) sets 1 and city (6) sets 64.
        switch (fieldId) {
            // Field 0 is handled inline rather than through a helper, but it applies the same
            // flags == 0 rule as the helpers.
            case 0:
                {
                    // vm.postCode
                    MutableStateFlow vmPostCodeGetValue = (MutableStateFlow) src;

                    if (flags == 0) {
                        // Update dirty flags
                        synchronized(this) {
                            dirtyFlags |= 1L;
                        }
                        return true;
                    }

                    return false;
                }
            case 1:
                {
                    // vm.homeAddress
                    MutableStateFlow vmHomeAddressGetValue = (MutableStateFlow) src;

                    return onChangeField1(flags);
                }
            case 2:
                {
                    // vm.street
                    MutableStateFlow vmStreetGetValue = (MutableStateFlow) src;

                    return onChangeField2(flags);
                }
            case 3:
                {
                    // vm.province
                    MutableStateFlow vmProvinceGetValue = (MutableStateFlow) src;

                    return onChangeField3(flags);
                }
            case 4:
                {
                    // vm.allowUpdateFlow
                    StateFlow vmAllowUpdateFlowGetValue = (StateFlow) src;

                    return onChangeField4(flags);
                }
            case 5:
                {
                    // vm.formValidFlow
                    StateFlow vmFormValidFlowGetValue = (StateFlow) src;

                    return onChangeField5(flags);
                }
            case 6:
                {
                    // vm.city
                    MutableStateFlow vmCityGetValue = (MutableStateFlow) src;

                    return onChangeField6(flags);
                }
            // Ids outside 0 to 6 were never registered by executeBindings(), so there is nothing
            // to mark.
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(SettingAddressVM vm) {
        this.viewModel = vm;
        
        synchronized(this) {
            // Bit 128 is in every field mask, so the next pass re-reads all seven flows of the new
            // view model and moves each registration onto them. With a null view model every text
            // becomes null and both Booleans become false.
            dirtyFlags |= 128L;
        }

        // As a BaseObservable, this binding tells its own observers that its properties changed.
        notifyChange();
        requestRebind();
    }

    /**
     * Marks the first-pass bit so the next pass binds every field and attaches the watchers.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing loses no pending bit, because bit 256 alone opens every
            // block of the next pass.
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    /**
     * The only variable of this layout is the SettingAddressVM; any other value is refused.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variableId is not checked, so the argument's type alone decides; null is not an instance
        // and returns false.
        if (variable instanceof SettingAddressVM) {
            setViewModel((SettingAddressVM) variable);
            return true;
        }
        return false;
    }

    /**
     * Helper for homeAddress (field 1). Its bit 2 reaches firstInput through mask 0x182; the
     * helpers differ only in the bit they set.
     */
    public final boolean onChangeField1(int flags) {
        if (flags == 0) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }

            return true;
        }
        return false;
    }

    /**
     * Helper for allowUpdateFlow (field 4). Its bit 16 opens mask 0x190, which enables or disables
     * all five inputs at once.
     */
    public final boolean onChangeField4(int flags) {
        if (flags == 0) {
            synchronized(this) {
                dirtyFlags |= 16L;
            }

            return true;
        }
        return false;
    }

    /**
     * Helper for formValidFlow (field 5). Its bit 32 opens mask 0x1A0, which sets the submit
     * button's selected state.
     */
    public final boolean onChangeField5(int flags) {
        if (flags == 0) {
            synchronized(this) {
                dirtyFlags |= 32L;
            }

            return true;
        }
        return false;
    }

    /**
     * Helper for city (field 6). Its bit 64 opens mask 0x1C0 and reaches secondInput.
     */
    public final boolean onChangeField6(int flags) {
        if (flags == 0) {
            synchronized(this) {
                dirtyFlags |= 64L;
            }

            return true;
        }
        return false;
    }

    /**
     * Helper for province (field 3). Its bit 8 opens mask 0x188 and reaches fourthInput.
     */
    public final boolean onChangeField3(int flags) {
        if (flags == 0) {
            synchronized(this) {
                dirtyFlags |= 8L;
            }

            return true;
        }
        return false;
    }

    /**
     * Helper for street (field 2). Its bit 4 opens mask 0x184 and reaches fifthInput.
     */
    public final boolean onChangeField2(int flags) {
        if (flags == 0) {
            synchronized(this) {
                dirtyFlags |= 4L;
            }

            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long bindingFlags = 0;
        // Copying and clearing in one locked step means a change that lands during this pass sets
        // a fresh bit and schedules another pass instead of being wiped.
        synchronized(this) {
            bindingFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // vm
        SettingAddressVM vm = viewModel;

        // vm.postCode.getValue()
        String vmPostCodeGetValue = null;

        // vm.homeAddress.getValue()
        String vmHomeAddressGetValue = null;

        // vm.street.getValue()
        String vmStreetGetValue = null;

        // vm.province.getValue()
        String vmProvinceGetValue = null;

        // vm.city.getValue()
        String vmCityGetValue = null;

        // unboxed vm.allowUpdateFlow.getValue()
        boolean vmAllowUpdate = false;

        // unboxed vm.formValidFlow.getValue()
        boolean vmFormValid = false;

        // 0x1FF covers all nine bits, so any pending change makes the pass fetch all seven flow
        // objects, even those whose blocks are then skipped.
        if ((bindingFlags & 0x000001FF) != 0) {
            // vm.formValidFlow
            StateFlow vmFormValidFlow = null;

            // vm.formValidFlow.getValue()
            Boolean vmFormValidFlowGetValue = null;

            // vm.postCode
            MutableStateFlow vmPostCode = null;

            // vm.homeAddress
            MutableStateFlow vmHomeAddress = null;

            // vm.street
            MutableStateFlow vmStreet = null;

            // vm.province
            MutableStateFlow vmProvince = null;

            // vm.allowUpdateFlow
            StateFlow vmAllowUpdateFlow = null;

            // vm.allowUpdateFlow.getValue()
            Boolean vmAllowUpdateFlowGetValue = null;

            // vm.city
            MutableStateFlow vmCity = null;

            // With no view model every flow stays null. The registrations below then receive null,
            // and the values fall back to null text and false.
            if (vm != null) {
                vmPostCode = vm.getPostCode();

                vmHomeAddress = vm.getHomeAddress();

                vmStreet = vm.getStreet();

                vmProvince = vm.getProvince();

                vmAllowUpdateFlow = vm.getAllowUpdateFlow();

                vmFormValidFlow = vm.getFormValidFlow();

                vmCity = vm.getCity();
            }

            // 0x181 is postCode (1), new viewmodel (128) and first pass (256). Each block below
            // uses its own field bit plus 0x180. Each registration id must equal the field id onFieldChange()
            // switches on.
            if ((bindingFlags & 0x00000181) != 0) {
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, vmPostCode);

                if (vmPostCode != null) {
                    // vm.postCode.value
                    vmPostCodeGetValue = (String) vmPostCode.getValue();
                }
            }

            if ((bindingFlags & 0x00000182) != 0) {
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, vmHomeAddress);

                if (vmHomeAddress != null) {
                    // vm.homeAddress.value
                    vmHomeAddressGetValue = (String) vmHomeAddress.getValue();
                }
            }

            if ((bindingFlags & 0x00000184) != 0) {
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, vmStreet);

                if (vmStreet != null) {
                    // vm.street.value
                    vmStreetGetValue = (String) vmStreet.getValue();
                }
            }

            if ((bindingFlags & 0x00000188) != 0) {
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, vmProvince);

                if (vmProvince != null) {
                    // vm.province.value
                    vmProvinceGetValue = (String) vmProvince.getValue();
                }
            }

            if ((bindingFlags & 0x00000190) != 0) {
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, vmAllowUpdateFlow);

                if (vmAllowUpdateFlow != null) {
                    // vm.allowUpdateFlow.value
                    vmAllowUpdateFlowGetValue = (Boolean) vmAllowUpdateFlow.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing flow or a null value
                // leaves every input disabled.
                vmAllowUpdate = ViewDataBinding.safeUnbox(vmAllowUpdateFlowGetValue);
            }

            if ((bindingFlags & 0x000001A0) != 0) {
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, vmFormValidFlow);

                if (vmFormValidFlow != null) {
                    // vm.formValidFlow.value
                    vmFormValidFlowGetValue = (Boolean) vmFormValidFlow.getValue();
                }

                // A null flow or value unboxes to false, which leaves the submit button
                // unselected.
                vmFormValid = ViewDataBinding.safeUnbox(vmFormValidFlowGetValue);
            }

            if ((bindingFlags & 0x000001C0) != 0) {
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 6, vmCity);

                if (vmCity != null) {
                    // vm.city.value
                    vmCityGetValue = (String) vmCity.getValue();
                }
            }
        }

        if ((bindingFlags & 0x000001A0) != 0) {
            // Only the button's selected state follows formValidFlow; its enabled state is not set
            // here.
            this.submitButton.setButtonSelected(vmFormValid);
        }

        if ((bindingFlags & 0x00000190) != 0) {
            this.firstInput.setEnabled(vmAllowUpdate);

            this.secondInput.setEnabled(vmAllowUpdate);

            this.thirdInput.setEnabled(vmAllowUpdate);

            this.fourthInput.setEnabled(vmAllowUpdate);

            this.fifthInput.setEnabled(vmAllowUpdate);
        }

        // Writes come after all reads, and each setText runs only when its field bit, 128 or 256
        // is pending; otherwise the input keeps its text. For example a city change alone (64)
        // runs only the city registration and secondInput.setText.
        if ((bindingFlags & 0x00000182) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, vmHomeAddressGetValue);
        }

        if ((bindingFlags & 0x00000100) != 0) {
            // The three null arguments leave the before, on and after text-change callbacks empty,
            // so only the inverse listener reports edits.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, firstTextWatcher);

            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, secondTextWatcher);

            TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, thirdTextWatcher);

            TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, null, null, fourthTextWatcher);

            TextViewBindingAdapter.setTextWatcher(this.fifthInput, null, null, null, fifthTextWatcher);
        }

        if ((bindingFlags & 0x000001C0) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, vmCityGetValue);
        }

        if ((bindingFlags & 0x00000181) != 0) {
            TextViewBindingAdapter.setText(this.thirdInput, vmPostCodeGetValue);
        }

        if ((bindingFlags & 0x00000188) != 0) {
            TextViewBindingAdapter.setText(this.fourthInput, vmProvinceGetValue);
        }

        if ((bindingFlags & 0x00000184) != 0) {
            TextViewBindingAdapter.setText(this.fifthInput, vmStreetGetValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 256 that the constructor sets before
            // the first pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    static {
        // The static block runs before any constructor, so viewIdMap is filled by the time
        // mapBindings() receives it.
        viewIdMap = new SparseIntArray();

        viewIdMap.put(R.id.nestedScrollView, 7);
        viewIdMap.put(R.id.tvPostalCode, 8);
        viewIdMap.put(R.id.tilPostalCode, 9);
        viewIdMap.put(R.id.tvPrefecture, 10);
        viewIdMap.put(R.id.tilPrefectures, 11);
        viewIdMap.put(R.id.tvCity, 12);
        viewIdMap.put(R.id.tilCity, 13);
        viewIdMap.put(R.id.tvStreet, 14);
        viewIdMap.put(R.id.tilStreet, 15);
        viewIdMap.put(R.id.tvBuildingName, 16);
        viewIdMap.put(R.id.tilBuildingName, 17);
        viewIdMap.put(R.id.tvMessageNotAllowEdit, 18);
    }
}
