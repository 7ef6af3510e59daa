/*
 * Copies eight StateFlow values from BratenexPaymentInformationViewModel into the
 * payment-information views. The constructor finds every view in one pass, clears their tags and
 * schedules a first bind. After that, setViewModel() and flow changes only set bits in dirtyFlags
 * and request a rebind. executeBindings() takes and clears those bits under the lock, re-reads
 * only the flows whose bits are set, re-registers their listeners and writes only the views tied
 * to them. onFieldChange() is the return path: a change on listener slot N sets bit 1<<N.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.charge.bratenex.BratenexPaymentInformationViewModel;
import app.models.card.ConvenienceStore;

import jp.velmero.core.data.models.responses.bratenex.PaymentModel;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Bits in dirtyFlags: 1 to 128 each follow one observed flow, 256 means a new view model and 512
 * means first bind. Every mask in executeBindings() includes 256 and 512, so either one refreshes all views.
 * Bits 1024 to 8192 are only ever set on the local copy inside executeBindings().
 */
public final class PaymentDetailBindingImpl extends PaymentDetailBinding {
   /**
    * Maps the ids of views that carry no binding expression to slots 12 to 32 of the bindings
    * array. Slots 0 to 11 are filled from the views' binding tags.
    */
   public static final SparseIntArray viewIndexMap = new SparseIntArray();
   /**
    * Guarded by this object's lock. The -1 start value is replaced by 512 in the constructor
    * before any bind runs.
    */
   public long dirtyFlags = -1;

   static {
      viewIndexMap.put(jp.velmero.R.id.scroll, 12);
      viewIndexMap.put(jp.velmero.R.id.paymentBackgroundView, 13);
      viewIndexMap.put(jp.velmero.R.id.chargeNameTextView, 14);
      viewIndexMap.put(jp.velmero.R.id.dueDateTitleTextView, 15);
      viewIndexMap.put(jp.velmero.R.id.dividerExpiry, 16);
      viewIndexMap.put(jp.velmero.R.id.totalAmountTitleTextView, 17);
      viewIndexMap.put(jp.velmero.R.id.cancelButton, 18);
      viewIndexMap.put(jp.velmero.R.id.dividerTotalAmount, 19);
      viewIndexMap.put(jp.velmero.R.id.chargeAmountTitleTextView, 20);
      viewIndexMap.put(jp.velmero.R.id.dividerChargeAmount, 21);
      viewIndexMap.put(jp.velmero.R.id.feeTitleTextView, 22);
      viewIndexMap.put(jp.velmero.R.id.dividerDelinquencyCharge, 23);
      viewIndexMap.put(jp.velmero.R.id.paymentMethodTitleTextView, 24);
      viewIndexMap.put(jp.velmero.R.id.dividerPaymentMethod, 25);
      viewIndexMap.put(jp.velmero.R.id.customerNumberTitleTextView, 26);
      viewIndexMap.put(jp.velmero.R.id.dividerCustomerNumber, 27);
      viewIndexMap.put(jp.velmero.R.id.receiptNumberTitleTextView, 28);
      viewIndexMap.put(jp.velmero.R.id.dividerReceiptNumber, 29);
      viewIndexMap.put(jp.velmero.R.id.btnNext, 30);
      viewIndexMap.put(jp.velmero.R.id.dividerBottom, 31);
      viewIndexMap.put(jp.velmero.R.id.descriptionTextView, 32);
   }

   public PaymentDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
      // 33 is the slot count: the twelve tagged slots 0 to 11 plus the 21 ids in viewIndexMap.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, null, viewIndexMap));
   }

   private PaymentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot order is not field order; for example, nextButton is slot 30 and iconImage is slot 1.
      // Any change to the layout's ids or tags has to be matched here.
      super(
         bindingComponent,
         root,
         (AppCompatButton)bindings[30],
         (AppCompatTextView)bindings[18],
         (AppCompatTextView)bindings[4],
         (AppCompatTextView)bindings[10],
         (AppCompatTextView)bindings[8],
         (AppCompatTextView)bindings[7],
         (View)bindings[6],
         (AppCompatTextView)bindings[2],
         (AppCompatTextView)bindings[5],
         (AppCompatImageView)bindings[1],
         (AppCompatTextView)bindings[9],
         (AppCompatTextView)bindings[11],
         (AppCompatTextView)bindings[3]
      );
      // Each cast below throws ClassCastException during construction if the view type in that
      // slot changes, so a type mismatch shows up before the first bind.
      AppCompatButton nextButton = (AppCompatButton)bindings[30];
      AppCompatTextView cancelButton = (AppCompatTextView)bindings[18];
      AppCompatTextView paymentMethodText = (AppCompatTextView)bindings[4];
      AppCompatTextView chargeAmountTitleTextView = (AppCompatTextView)bindings[20];
      AppCompatTextView chargeNameTextView = (AppCompatTextView)bindings[14];
      AppCompatTextView customerNumberText = (AppCompatTextView)bindings[10];
      AppCompatTextView customerNumberTitleTextView = (AppCompatTextView)bindings[26];
      AppCompatTextView feeText = (AppCompatTextView)bindings[8];
      AppCompatTextView delinquencyText = (AppCompatTextView)bindings[7];
      AppCompatTextView descriptionTextView = (AppCompatTextView)bindings[32];
      View dividerBottom = (View)bindings[31];
      View dividerChargeAmount = (View)bindings[21];
      View dividerCustomerNumber = (View)bindings[27];
      View dividerDelinquencyCharge = (View)bindings[23];
      View dividerExpiry = (View)bindings[16];
      View dividerView = (View)bindings[6];
      View dividerPaymentMethod = (View)bindings[25];
      View dividerReceiptNumber = (View)bindings[29];
      View dividerTotalAmount = (View)bindings[19];
      AppCompatTextView dueDateTitleTextView = (AppCompatTextView)bindings[15];
      AppCompatTextView expiryText = (AppCompatTextView)bindings[2];
      AppCompatTextView chargeNameText = (AppCompatTextView)bindings[5];
      AppCompatTextView feeTitleTextView = (AppCompatTextView)bindings[22];
      AppCompatImageView iconImage = (AppCompatImageView)bindings[1];
      View paymentBackgroundView = (View)bindings[13];
      AppCompatTextView dueDateText = (AppCompatTextView)bindings[9];
      AppCompatTextView paymentMethodTitleTextView = (AppCompatTextView)bindings[24];
      AppCompatTextView receiptNumberText = (AppCompatTextView)bindings[11];
      AppCompatTextView receiptNumberTitleTextView = (AppCompatTextView)bindings[28];
      NestedScrollView scroll = (NestedScrollView)bindings[12];
      AppCompatTextView descriptionText = (AppCompatTextView)bindings[3];
      AppCompatTextView totalAmountTitleTextView = (AppCompatTextView)bindings[17];
      // The binding tags were needed only to locate these views, so they are cleared once the
      // slots are filled. The root instead keeps this binding under R.id.dataBinding.
      this.paymentMethodText.setTag(null);
      this.customerNumberText.setTag(null);
      this.feeText.setTag(null);
      this.delinquencyText.setTag(null);
      this.dividerView.setTag(null);
      this.expiryText.setTag(null);
      this.chargeNameText.setTag(null);
      this.iconImage.setTag(null);
      ((ConstraintLayout)bindings[0]).setTag(null);
      this.dueDateText.setTag(null);
      this.receiptNumberText.setTag(null);
      this.descriptionText.setTag(null);
      root.setTag(jp.velmero.R.id.dataBinding, this);
      // Marks everything dirty so the first rebind fills all views.
      synchronized(this) {
         this.dirtyFlags = 512L;
      }
      this.requestRebind();
   }

   @Override
   public final void setViewModel(BratenexPaymentInformationViewModel Viewmodel) {
      this.viewModel = Viewmodel;
      synchronized(this) {
         // 256 is part of every mask in executeBindings(), so a new model rebinds every view and re-reads every
         // flow.
         this.dirtyFlags |= 256L;
      }

      // notifyChange() tells observers of this binding that its properties changed. The rebind
      // request that follows makes the views pick up the new model.
      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Plain assignment is enough here, with no need to OR: bit 512 is in every mask, so any
         // pending flow bits are covered by it.
         this.dirtyFlags = 512L;
      }
      this.requestRebind();
   }

   /**
    * The only variable of this layout is the BratenexPaymentInformationViewModel; any other value is
    * refused.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      if (variable instanceof BratenexPaymentInformationViewModel) {
         this.setViewModel((BratenexPaymentInformationViewModel) variable);
         return true;
      }
      return false;
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // True while any bit is set, including bits raised by flow changes that arrive after a
         // bind has started.
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags = 0L;
      synchronized(this) {
         // Copying and zeroing under the lock means a flow change that lands during this method
         // sets a fresh bit in the field. That change is then handled by the next pass instead of
         // being lost.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Read once so every flow below comes from the same model. When the model is null, each flow
      // stays null and its listener slot is given null.
      BratenexPaymentInformationViewModel Viewmodel = this.viewModel;
      int TitleDataInteger = 0;
      boolean vViewmodelPaymentMethodTitleData1 = false;
      Integer Viewmodel_paymentMethodTitleData = null;
      // Visibility for the three delinquency views. It stays 0 (View.VISIBLE) unless the flag
      // turns out false, in which case it becomes 8 (View.GONE).
      int Viewmodel_hasDelinquencyChargeData0 = 0;
      String Viewmodel_expiryData = null;
      String Viewmodel_chargeNameTextData = null;
      String Viewmodel_customerNumberData = null;
      int Viewmodel_paymentMethodDataInIntegerNum1 = 0;
      String TitleDataGetDueDateTitle = null;
      String Viewmodel_receiptNumberData = null;
      String Viewmodel_delinquencyTextData = null;
      String Viewmodel_paymentMethodAmountData = null;
      String Viewmodel_descriptionTextData = null;
      // 1023 covers bits 1 to 512; when none of them is set, no flow is read at all.
      if ((dirtyFlags & 1023L) != 0L) {
         // 769 = 512 + 256 + 1, meaning first bind, new model, or a change on the
         // paymentMethodTitle flow in slot 0.
         long maskedFlags = dirtyFlags & 769L;
         if (maskedFlags != 0L) {
            StateFlow Viewmodel_paymentMethodTitle = null;
            if (Viewmodel != null) {
               Viewmodel_paymentMethodTitle = Viewmodel.getPaymentMethodTitle();
            }

            // The slot ids passed here must match the cases in onFieldChange().
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, Viewmodel_paymentMethodTitle);
            if (Viewmodel_paymentMethodTitle != null) {
               Viewmodel_paymentMethodTitleData = (Integer)Viewmodel_paymentMethodTitle.getValue();
            }

            // A non-null title id takes the 8192 path, which resolves a string below; a null id
            // takes 4096, which leaves dueDateText empty.
            vViewmodelPaymentMethodTitleData1 = Viewmodel_paymentMethodTitleData != null;
            if (maskedFlags != 0L) {
               if (vViewmodelPaymentMethodTitleData1) {
                  dirtyFlags |= 8192L;
               } else {
                  dirtyFlags |= 4096L;
               }
            }
         }

         // 770 = 768 + 2, for totalAmount in slot 1, whose string goes to descriptionText.
         if ((dirtyFlags & 770L) != 0L) {
            StateFlow Viewmodel_totalAmount = null;
            if (Viewmodel != null) {
               Viewmodel_totalAmount = Viewmodel.getTotalAmount();
            }

            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, Viewmodel_totalAmount);
            if (Viewmodel_totalAmount != null) {
               Viewmodel_descriptionTextData = (String)Viewmodel_totalAmount.getValue();
            }
         }

         // 772 = 768 + 4, for totalFee in slot 2, whose string goes to chargeNameText.
         if ((dirtyFlags & 772L) != 0L) {
            StateFlow Viewmodel_totalFee = null;
            if (Viewmodel != null) {
               Viewmodel_totalFee = Viewmodel.getTotalFee();
            }

            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, Viewmodel_totalFee);
            if (Viewmodel_totalFee != null) {
               Viewmodel_chargeNameTextData = (String)Viewmodel_totalFee.getValue();
            }
         }

         // 776 = 768 + 8, for hasDelinquencyCharge in slot 3, which controls the visibility of
         // feeText, delinquencyText and dividerView.
         maskedFlags = dirtyFlags & 776L;
         if (maskedFlags != 0L) {
            StateFlow Viewmodel_hasDelinquencyCharge = null;
            if (Viewmodel != null) {
               Viewmodel_hasDelinquencyCharge = Viewmodel.getHasDelinquencyCharge();
            }

            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, Viewmodel_hasDelinquencyCharge);
            // safeUnbox turns a null flow or a null value into false, so a missing flag hides the
            // delinquency views instead of showing them.
            boolean vViewmodelTitleData = ViewDataBinding.safeUnbox((Boolean)(Viewmodel_hasDelinquencyCharge != null ? (Boolean)Viewmodel_hasDelinquencyCharge.getValue() : null));
            if (maskedFlags != 0L) {
               if (vViewmodelTitleData) {
                  dirtyFlags |= 2048L;
               } else {
                  dirtyFlags |= 1024L;
               }
            }

            if (!vViewmodelTitleData) {
               Viewmodel_hasDelinquencyChargeData0 = 8;
            }
         }

         // 784 = 768 + 16, for totalDelinquencyCharge in slot 4. Its string is written into
         // feeText, not into delinquencyText.
         if ((dirtyFlags & 784L) != 0L) {
            StateFlow Viewmodel_totalDelinquencyCharge = null;
            if (Viewmodel != null) {
               Viewmodel_totalDelinquencyCharge = Viewmodel.getTotalDelinquencyCharge();
            }

            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, Viewmodel_totalDelinquencyCharge);
            if (Viewmodel_totalDelinquencyCharge != null) {
               Viewmodel_delinquencyTextData = (String)Viewmodel_totalDelinquencyCharge.getValue();
            }
         }

         // 800 = 768 + 32, for paymentModelFlow in slot 5, which feeds three texts from a single
         // PaymentModel.
         if ((dirtyFlags & 800L) != 0L) {
            StateFlow Viewmodel_paymentModelFlow = null;
            if (Viewmodel != null) {
               Viewmodel_paymentModelFlow = Viewmodel.getPaymentModelFlow();
            }

            ViewDataBindingKtx.updateStateFlowRegistration(this, 5, Viewmodel_paymentModelFlow);
            PaymentModel paymentModel = null;
            if (Viewmodel_paymentModelFlow != null) {
               paymentModel = (PaymentModel)Viewmodel_paymentModelFlow.getValue();
            }

            // A null model leaves all three strings null, so customer number, expiry and receipt
            // number are all set to null together.
            if (paymentModel != null) {
               Viewmodel_customerNumberData = paymentModel.getCustomer_number();
               Viewmodel_expiryData = paymentModel.getExpiry();
               Viewmodel_receiptNumberData = paymentModel.getReceipt_number();
            }
         }

         // 832 = 768 + 64, for totalDepositAmount in slot 6, whose string goes to
         // paymentMethodText.
         if ((dirtyFlags & 832L) != 0L) {
            StateFlow Viewmodel_totalDepositAmount = null;
            if (Viewmodel != null) {
               Viewmodel_totalDepositAmount = Viewmodel.getTotalDepositAmount();
            }

            ViewDataBindingKtx.updateStateFlowRegistration(this, 6, Viewmodel_totalDepositAmount);
            if (Viewmodel_totalDepositAmount != null) {
               Viewmodel_paymentMethodAmountData = (String)Viewmodel_totalDepositAmount.getValue();
            }
         }

         // 896 = 768 + 128, for paymentMethod in slot 7, read as a ConvenienceStore to get its
         // icon resource.
         if ((dirtyFlags & 896L) != 0L) {
            StateFlow Viewmodel_paymentMethod = null;
            if (Viewmodel != null) {
               Viewmodel_paymentMethod = Viewmodel.getPaymentMethod();
            }

            ViewDataBindingKtx.updateStateFlowRegistration(this, 7, Viewmodel_paymentMethod);
            ConvenienceStore convenienceStore = null;
            if (Viewmodel_paymentMethod != null) {
               convenienceStore = (ConvenienceStore)Viewmodel_paymentMethod.getValue();
            }

            if (convenienceStore != null) {
               // Stays 0 when there is no store, and that 0 is what gets passed to
               // setImageResource below.
               Viewmodel_paymentMethodDataInIntegerNum1 = convenienceStore.getIconRes();
            }
         }
      }

      // Set only when the title resource id is present.
      if ((dirtyFlags & 8192L) != 0L) {
         // Resolves the id through the root view's Context. getString() throws
         // Resources.NotFoundException for an id that is not a string resource.
         TitleDataInteger = Viewmodel_paymentMethodTitleData == null ? 0 : Viewmodel_paymentMethodTitleData;
         TitleDataGetDueDateTitle = getRoot().getContext().getString(TitleDataInteger);
      }

      // Declared again at this level because the earlier maskedFlags lives inside the 1023 block
      // and ended up holding the 776 mask.
      long maskedFlags = dirtyFlags & 769L;
      String vViewmodelPaymentMethodTitleData2 = null;
      if (maskedFlags != 0L) {
         vViewmodelPaymentMethodTitleData2 = TitleDataGetDueDateTitle;
         // Example: a title flow value of null yields "" here, while an id of a string resource
         // yields that string from the 8192 step.
         if (!vViewmodelPaymentMethodTitleData1) {
            vViewmodelPaymentMethodTitleData2 = "";
         }
      }

      // Each write below runs under the same mask that read its value, so a view is touched only
      // when its flow, the model, or the first-bind state changed.
      if ((dirtyFlags & 832L) != 0L) {
         TextViewBindingAdapter.setText(this.paymentMethodText, Viewmodel_paymentMethodAmountData);
      }

      if ((dirtyFlags & 800L) != 0L) {
         TextViewBindingAdapter.setText(this.customerNumberText, Viewmodel_customerNumberData);
         TextViewBindingAdapter.setText(this.expiryText, Viewmodel_expiryData);
         TextViewBindingAdapter.setText(this.receiptNumberText, Viewmodel_receiptNumberData);
      }

      if ((dirtyFlags & 784L) != 0L) {
         TextViewBindingAdapter.setText(this.feeText, Viewmodel_delinquencyTextData);
      }

      if ((dirtyFlags & 776L) != 0L) {
         // All three views share one visibility value, so they appear or vanish together.
         this.feeText.setVisibility(Viewmodel_hasDelinquencyChargeData0);
         this.delinquencyText.setVisibility(Viewmodel_hasDelinquencyChargeData0);
         this.dividerView.setVisibility(Viewmodel_hasDelinquencyChargeData0);
      }

      if ((dirtyFlags & 772L) != 0L) {
         TextViewBindingAdapter.setText(this.chargeNameText, Viewmodel_chargeNameTextData);
      }

      if ((dirtyFlags & 896L) != 0L) {
         this.iconImage.setImageResource(Viewmodel_paymentMethodDataInIntegerNum1);
      }

      if (maskedFlags != 0L) {
         TextViewBindingAdapter.setText(this.dueDateText, vViewmodelPaymentMethodTitleData2);
      }

      if ((dirtyFlags & 770L) != 0L) {
         TextViewBindingAdapter.setText(this.descriptionText, Viewmodel_descriptionTextData);
      }
   }

   /**
    * Called on a flow emission with the slot that was passed to updateStateFlowRegistration().
    * Returning true asks the base class to schedule a rebind; returning false ignores the event.
    */
   @Override
   public final boolean onFieldChange(int lbindingId, Object observable, int fieldId) {
      StateFlow stateFlow = null;
      switch(lbindingId) {
         case 0:
            stateFlow = (StateFlow)observable;
            // Only fieldId 0 counts as a change; any other id returns false and sets no bit.
            if (fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 1L;
                  return true;
               }
            }

            return false;
         case 1:
            stateFlow = (StateFlow)observable;
            // Slots 1 to 7 go through the helpers below, each setting bit 1<<slot. The helper
            // names do not match the flows; for example, slot 4 (totalDelinquencyCharge) is
            // handled by onChangeViewModelCustomerNumber.
            return this.onChangeViewModelDescription(fieldId);
         case 2:
            stateFlow = (StateFlow)observable;
            return this.onChangeViewModelStatus(fieldId);
         case 3:
            stateFlow = (StateFlow)observable;
            return this.onChangeViewModelVisible(fieldId);
         case 4:
            stateFlow = (StateFlow)observable;
            return this.onChangeViewModelCustomerNumber(fieldId);
         case 5:
            stateFlow = (StateFlow)observable;
            return this.onChangePaymentModel(fieldId);
         case 6:
            stateFlow = (StateFlow)observable;
            return this.onChangeViewModelPaymentMethod(fieldId);
         case 7:
            stateFlow = (StateFlow)observable;
            return this.onChangeViewModelIcon(fieldId);
         default:
            return false;
      }
   }

   /**
    * Bit 64 marks the totalDepositAmount flow of slot 6, which refreshes paymentMethodText.
    */
   public final boolean onChangeViewModelPaymentMethod(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 64L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 128 marks the paymentMethod flow of slot 7, which refreshes iconImage.
    */
   public final boolean onChangeViewModelIcon(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 128L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 16 marks the totalDelinquencyCharge flow of slot 4, which refreshes the text of feeText.
    */
   public final boolean onChangeViewModelCustomerNumber(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 16L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 4 marks the totalFee flow of slot 2, which refreshes chargeNameText.
    */
   public final boolean onChangeViewModelStatus(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 8 marks the hasDelinquencyCharge flow of slot 3, which toggles the three delinquency
    * views.
    */
   public final boolean onChangeViewModelVisible(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 8L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 32 marks the paymentModelFlow of slot 5, which refreshes the customer number, expiry and
    * receipt number texts.
    */
   public final boolean onChangePaymentModel(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 32L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 2 marks the totalAmount flow of slot 1, which refreshes descriptionText.
    */
   public final boolean onChangeViewModelDescription(int fieldId) {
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
