/*
 * Binds two flows of PhoneNumberConfirmationViewModel to the screen: isPhoneNumberValid sets the
 * action button's selected state, and phoneNumberFlow sets the title text. In dirtyFlags, bit 1 is
 * the validity flow, 2 the number flow, 4 a new view model and 8 the first bind. The constructor
 * and setViewModel() set bits, and B() sets the flow bits when a value changes. v() then takes and
 * clears the bits under the lock and writes only the views they select.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.charge.bratenex.PhoneNumberConfirmationViewModel;

import jp.velmero.core.widget.viewInApp.BottomButton;

import kotlinx.coroutines.flow.h0_2;
import kotlinx.coroutines.flow.u0;

public final class PhoneNumberBindingImpl extends PhoneNumberBinding {
   /**
    * Maps the ids of views without binding expressions to slots 3 to 5 of the 6 slots. Slots 0 to
    * 2 are the root, the title text and the action button.
    */
   public static final SparseIntArray viewIndexMap = new SparseIntArray();
   public long dirtyFlags = -1;

   static {
      viewIndexMap.put(jp.velmero.R.id.textViewHeader, 3);
      viewIndexMap.put(jp.velmero.R.id.phoneNumberLayout, 4);
      viewIndexMap.put(jp.velmero.R.id.textViewDescription, 5);
   }

   public PhoneNumberBindingImpl(androidx.databinding.d bindingComponent, @NonNull View root) {
      Object[] bindings = ViewDataBinding.A(root, 6, viewIndexMap);
      BottomButton actionButton = (BottomButton)bindings[2];
      // The layout reference handed to the base class is slot 4, the view with id
      // phoneNumberLayout, not the root container in slot 0.
      ConstraintLayout phoneNumberLayoutView = (ConstraintLayout)bindings[4];
      AppCompatTextView titleText = (AppCompatTextView)bindings[1];
      // Slot 0 is the root container.
      ConstraintLayout phoneNumberLayout = (ConstraintLayout)bindings[0];
      AppCompatTextView textViewDescription = (AppCompatTextView)bindings[5];
      AppCompatTextView textViewHeader = (AppCompatTextView)bindings[3];
      super(bindingComponent, root, actionButton, titleText, phoneNumberLayoutView);
      this.actionButton.setTag(null);
      this.titleText.setTag(null);
      phoneNumberLayout.setTag(null);
      root.setTag(jp.velmero.R.id.dataBinding, this);
      // Marks everything dirty so the first rebind fills all views.
      synchronized(this) {
         this.dirtyFlags = 8L;
      }
      this.D();
   }

   @Override
   public final void setViewModel(PhoneNumberConfirmationViewModel Viewmodel) {
      this.viewModel = Viewmodel;
      synchronized(this) {
         // Bit 4 appears in both masks in v() (13 and 14), so a new model refreshes both the
         // button and the title and re-reads both flows.
         this.dirtyFlags |= 4L;
      }

      this.j();
      this.D();
   }

   /**
    * Reports pending work while any dirty bit is set.
    */
   @Override
   public final boolean x() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void v() {
      long dirtyFlags = 0L;
      synchronized(this) {
         // Snapshot and clear under the lock so that a change arriving during the bind is kept for
         // the next pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      PhoneNumberConfirmationViewModel Viewmodel = this.viewModel;
      boolean vViewmodelIsPhoneNumberValidData = false;
      String Viewmodel_labelData = null;
      // 15 covers all four bits; when none is set, neither flow is read.
      if ((dirtyFlags & 15L) != 0L) {
         // 13 = 8 + 4 + 1, meaning first bind, new model, or a validity change.
         if ((dirtyFlags & 13L) != 0L) {
            h0_2 Viewmodel_isPhoneNumberValid = null;
            if (Viewmodel != null) {
               Viewmodel_isPhoneNumberValid = Viewmodel.isPhoneNumberValid;
            }

            // The slot 0 here must match case 0 in B(), which sets bit 1.
            androidx.databinding.i_2.a(this, 0, Viewmodel_isPhoneNumberValid);
            Boolean isValid = null;
            if (Viewmodel_isPhoneNumberValid != null) {
               isValid = (Boolean)Viewmodel_isPhoneNumberValid.getValue();
            }

            // A null flow or null value leaves the flag false, so the button is set unselected.
            if (isValid != null) {
               vViewmodelIsPhoneNumberValidData = isValid;
            }
         }

         // 14 = 8 + 4 + 2, meaning first bind, new model, or a phone-number change.
         if ((dirtyFlags & 14L) != 0L) {
            h0_2 Viewmodel_phoneNumberFlow = null;
            if (Viewmodel != null) {
               Viewmodel_phoneNumberFlow = Viewmodel.phoneNumberFlow;
            }

            // The slot 1 here must match case 1 in B(), which sets bit 2.
            androidx.databinding.i_2.a(this, 1, Viewmodel_phoneNumberFlow);
            if (Viewmodel_phoneNumberFlow != null) {
               Viewmodel_labelData = (String)Viewmodel_phoneNumberFlow.getValue();
            }
         }
      }

      if ((dirtyFlags & 13L) != 0L) {
         this.actionButton.setButtonSelected(vViewmodelIsPhoneNumberValidData);
      }

      if ((dirtyFlags & 14L) != 0L) {
         TextViewBindingAdapter.setText(this.titleText, Viewmodel_labelData);
      }
   }

   /**
    * Receives the observable, its slot and a field id. Only fieldId 0 is treated as a change, and
    * returning true means a bit was set for the next bind.
    */
   @Override
   public final boolean B(Object observable, int lbindingId, int fieldId) {
      u0 stateFlow = null;
      switch(lbindingId) {
         case 0:
            stateFlow = (u0)observable;
            if (fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 1L;
                  return true;
               }
            }

            return false;
         case 1:
            stateFlow = (u0)observable;
            return this.onChangeViewModelLabel(fieldId);
         default:
            return false;
      }
   }

   /**
    * Bit 2 marks phoneNumberFlow, which refreshes titleText; despite its name, this method handles
    * slot 1 only.
    */
   public final boolean onChangeViewModelLabel(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }
}
