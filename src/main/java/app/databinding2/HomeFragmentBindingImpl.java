/*
 * Keeps the home screen's views in step with seven observable values of a CardViewModel: one
 * LiveData count and six StateFlow booleans. Each change arrives through onFieldChange, sets one
 * bit in mDirtyFlags and asks for a rebind, while setViewModel and invalidateAll set bits that
 * cover everything. executeBindings snapshots and clears the flags, recomputes only the values
 * whose own bit, the model bit or the invalidate-all bit is set, re-registers their observers and
 * applies the results. Flag reads and writes happen under the instance lock, so a change landing
 * during a pass leaves bits for the next pass.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import jp.velmero.feature.main.top.CardViewModel;

import kotlinx.coroutines.flow.StateFlow;

public final class HomeFragmentBindingImpl extends HomeFragmentBinding {

  /**
   * Maps layout ids to slots 13 to 28 of the array that mapBindings fills. Slots 0 to 12 are
   * filled without this table and hold the thirteen views whose tags the constructor clears.
   */
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(jp.velmero.R.id.clTopBar, 13);
    sViewsWithIds.put(jp.velmero.R.id.imgSetting, 14);
    sViewsWithIds.put(jp.velmero.R.id.tvAmount, 15);
    sViewsWithIds.put(jp.velmero.R.id.ivSelectDesignCardType, 16);
    sViewsWithIds.put(jp.velmero.R.id.nestedScrollView, 17);
    sViewsWithIds.put(jp.velmero.R.id.tvTodoHeader, 18);
    sViewsWithIds.put(jp.velmero.R.id.todoLayout, 19);
    sViewsWithIds.put(jp.velmero.R.id.mTvOptionHeader, 20);
    sViewsWithIds.put(jp.velmero.R.id.clCard, 21);
    // btnShow fills slot 22, which the constructor passes on as actionButton, so the field name
    // and the layout id differ. Likewise cardUnoTop in slot 26 becomes cardView.
    sViewsWithIds.put(jp.velmero.R.id.btnShow, 22);
    sViewsWithIds.put(jp.velmero.R.id.layoutBalance, 23);
    sViewsWithIds.put(jp.velmero.R.id.tvBalance, 24);
    sViewsWithIds.put(jp.velmero.R.id.mTvValueDescription, 25);
    sViewsWithIds.put(jp.velmero.R.id.cardUnoTop, 26);
    sViewsWithIds.put(jp.velmero.R.id.chargeButtonLayout, 27);
    sViewsWithIds.put(jp.velmero.R.id.tvHeaderWithdraw, 28);
  }

  public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 29 is the slot count, covering indices 0 to 28 with 28 the highest value in sViewsWithIds.
    // Adding an id at slot 29 means raising this number to 30.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
  }
  private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast pairs a slot with a base-constructor parameter by position. For example group is
    // slot 2, imgHideSwitch slot 1 and swipeRefresh slot 0, so the order follows the parameter
    // list, not the slot numbers. A type mismatch throws ClassCastException when the binding is
    // built.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatButton) bindings[22]
        , (jp.velmero.core.widget.viewInApp.MainCardView) bindings[26]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
        , (androidx.constraintlayout.widget.Group) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[16]
        , (android.widget.LinearLayout) bindings[23]
        , (androidx.core.widget.NestedScrollView) bindings[17]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        , (jp.velmero.core.widget.viewInApp.TodoView) bindings[12]
        , (jp.velmero.core.widget.viewInApp.TodoView) bindings[10]
        , (View) bindings[11]
        , (jp.velmero.core.widget.viewInApp.TodoView) bindings[8]
        , (View) bindings[9]
        , (jp.velmero.core.widget.viewInApp.TodoView) bindings[4]
        , (View) bindings[5]
        , (jp.velmero.core.widget.viewInApp.TodoView) bindings[6]
        , (View) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    // Clears the plain tag on each view from slots 0 to 12, which are exactly the slots not
    // covered by sViewsWithIds.
    this.group.setTag(null);
    this.imgHideSwitch.setTag(null);
    this.swipeRefresh.setTag(null);
    this.todoItemFive.setTag(null);
    this.todoItemFour.setTag(null);
    this.todoItemFourDivider.setTag(null);
    this.todoItemThree.setTag(null);
    this.todoItemThreeDivider.setTag(null);
    this.todoItemTwo.setTag(null);
    this.todoItemTwoDivider.setTag(null);
    this.todoOne.setTag(null);
    this.todoOneDivider.setTag(null);
    this.tvTodoBadge.setTag(null);
    // Stores this binding on the root under the dataBinding key. That keyed tag is separate from
    // the plain tags cleared above, so the binding can be looked up from its root view.
    root.setTag(jp.velmero.R.id.dataBinding, this);
    synchronized(this) {
      // 0x100 is the invalidate-all bit and is part of every mask in executeBindings(), so the first pass
      // computes and applies all seven values. It replaces the all-ones initial value.
      mDirtyFlags = 0x100L;
    }
    // Only schedules the first executeBindings instead of running it now. Until that pass runs,
    // hasPendingBindings returns true.
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    // Assigning 0x100 instead of OR-ing it drops other pending bits. Nothing is lost, because
    // 0x100 is in every mask, so every block recomputes and every setter runs.
    synchronized(this) {
      mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  /**
   * vm is the layout's only variable, so any CardViewModel passed in is taken as vm.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // A null variable fails instanceof and returns false, so the model cannot be cleared through
    // this method, only through setViewModel(null). Any other type also returns false, which tells
    // the caller the variable was not taken.
    if (variable instanceof CardViewModel) {
      setViewModel((CardViewModel) variable);
      return true;
    }
    return false;
  }

  /**
   * True while any dirty bit is set. executeBindings() clears all bits when it starts.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void setViewModel(CardViewModel ViewModel) {
    // mVm is written before the flag so the pass scheduled below reads the new model. With a null
    // model each flow reads as false and the count as null, so every bound view becomes GONE and
    // the badge text null.
    this.mVm = ViewModel;
    synchronized(this) {
      // 0x80 is part of every mask in executeBindings, so a new model recomputes all seven values
      // and points every observer slot at the new model's fields.
      mDirtyFlags |= 0x80L;
    }
    // Notifies listeners that observe this binding itself as an Observable.
    notifyChange();
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        // Slot 0 sets its bit inline while the other slots call helpers. In every case the bit is
        // 1 shifted left by the slot number, so slot 4, for example, sets 0x10.
        case 0 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        case 1 :
            return onChangeCount(fieldId);
        case 2 :
            return onChangeVmPendingGMODeposit(fieldId);
        case 3 :
            return onChangeVmCardLoading(fieldId);
        case 4 :
            return onChangeVmHasPendingTask(fieldId);
        case 5 :
            return onChangeVmNeedToUpdateTransferRequestToCancelled(fieldId);
        case 6 :
            return onChangeVmNeedToUpdateTransferRequestToDeclined(fieldId);
        default :
            return false;
    }
  }
  /**
   * Returning true reports the change as accepted, which makes the base class request a rebind.
   * Returning false ignores it.
   */
  public final boolean onChangeCount(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  public final boolean onChangeVmPendingGMODeposit(int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x4L;
          }
          return true;
      }
      return false;
  }
  /**
   * The helpers are declared out of slot order: this one is slot 4 with bit 0x10, and the one
   * below is slot 3 with 0x8.
   */
  public final boolean onChangeVmHasPendingTask(int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x10L;
          }
          return true;
      }
      return false;
  }
  public final boolean onChangeVmCardLoading(int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x8L;
          }
          return true;
      }
      return false;
  }
  public final boolean onChangeVmNeedToUpdateTransferRequestToDeclined(int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x40L;
          }
          return true;
      }
      return false;
  }
  public final boolean onChangeVmNeedToUpdateTransferRequestToCancelled(int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x20L;
          }
          return true;
      }
      return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copying and zeroing under the lock means a change arriving during this pass sets fresh
      // bits and triggers another pass, instead of being wiped when the pass ends.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The model is read once, so every value in this pass comes from the same model even if
    // setViewModel runs meanwhile.
    CardViewModel vm = mVm;
    int loading2Visibility;
    java.lang.String todoCountText;
    int pendingGMODepositVisibility;
    int hasPendingTaskVisibility;
    int cancelledVisibility;
    int declinedVisibility;
    int todoCountVisibility;
    int cardLoadingVisibility;

    // 0x1ff covers bits 0 to 8: the seven value bits, the model bit and invalidate-all. Bits 9 and
    // higher are only set inside this pass.
    if ((dirtyFlags & 0x1ffL) != 0) {
        // 0x181 is the slot-0 bit 0x1 plus the model bit 0x80 and invalidate-all 0x100. Each later
        // mask follows the same pattern with its own low bit, for example 0x190 for slot 4.
        long loading2Dirty = dirtyFlags & 0x181L;
        if (loading2Dirty != 0) {
            // read vm.loading2.getValue()
            StateFlow vmLoading2 = (vm != null) ? vm.getLoading2() : null;
            // Registering again on every recompute points slot 0 at the current model's flow, so a
            // new model's flow replaces the old observer. A null flow leaves the slot unobserved.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, vmLoading2);
            // safeUnbox turns a null Boolean into false, so a missing model or a null value hides
            // the view.
            boolean loading2 = ViewDataBinding.safeUnbox(vmLoading2 != null ? (java.lang.Boolean) vmLoading2.getValue() : null);
            if (loading2Dirty != 0) {
                if (loading2) {
                    // Bits 9 to 22 record which branch was taken. No mask tested later in this
                    // method includes them, so they never cause a view update.
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
            loading2Visibility = !loading2 ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        else {
            // 0 equals View.VISIBLE but is never shown, because the setter for this value runs
            // under the same mask 0x181 that was just found clear.
            loading2Visibility = 0;
        }

        long todoCountDirty = dirtyFlags & 0x182L;
        if (todoCountDirty != 0) {
            // read vm.todoCount.getValue()
            LiveData vmTodoCount = (vm != null) ? vm.getTodoCount() : null;
            // observe the LiveData as local field 1
            updateLiveDataRegistration(1, vmTodoCount);
            java.lang.Integer todoCount = (vmTodoCount != null) ? (java.lang.Integer) vmTodoCount.getValue() : null;
            todoCountText = (todoCount != null) ? todoCount.toString() : null;
            // Example: a count of 3 gives text "3" and hasTodo true, so group becomes VISIBLE. A
            // count of 0 gives "0" and GONE, and a null count gives null text and GONE.
            boolean hasTodo = (todoCount == null ? 0 : todoCount.intValue()) > 0;
            if (todoCountDirty != 0) {
                if (hasTodo) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            todoCountVisibility = !hasTodo ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        else {
            todoCountText = null;
            todoCountVisibility = 0;
        }

        long pendingGMODepositDirty = dirtyFlags & 0x184L;
        if (pendingGMODepositDirty != 0) {
            // read vm.pendingGmoDeposit.getValue()
            StateFlow vmPendingGMODeposit = (vm != null) ? vm.getPendingGmoDeposit() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, vmPendingGMODeposit);
            boolean pendingGMODeposit = ViewDataBinding.safeUnbox(vmPendingGMODeposit != null ? (java.lang.Boolean) vmPendingGMODeposit.getValue() : null);
            if (pendingGMODepositDirty != 0) {
                if (pendingGMODeposit) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
            pendingGMODepositVisibility = !pendingGMODeposit ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        else {
            pendingGMODepositVisibility = 0;
        }

        long cardLoadingDirty = dirtyFlags & 0x188L;
        if (cardLoadingDirty != 0) {
            // read vm.cardLoading.getValue()
            StateFlow vmCardLoading = (vm != null) ? vm.getCardLoading() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, vmCardLoading);
            boolean cardLoading = ViewDataBinding.safeUnbox(vmCardLoading != null ? (java.lang.Boolean) vmCardLoading.getValue() : null);
            if (cardLoadingDirty != 0) {
                if (cardLoading) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            cardLoadingVisibility = !cardLoading ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        else {
            cardLoadingVisibility = 0;
        }

        long hasPendingTaskDirty = dirtyFlags & 0x190L;
        if (hasPendingTaskDirty != 0) {
            // read vm.hasPendingTask.getValue()
            StateFlow vmHasPendingTask = (vm != null) ? vm.getHasPendingTask() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, vmHasPendingTask);
            boolean hasPendingTask = ViewDataBinding.safeUnbox(vmHasPendingTask != null ? (java.lang.Boolean) vmHasPendingTask.getValue() : null);
            if (hasPendingTaskDirty != 0) {
                if (hasPendingTask) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            hasPendingTaskVisibility = !hasPendingTask ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        else {
            hasPendingTaskVisibility = 0;
        }

        long cancelledDirty = dirtyFlags & 0x1a0L;
        if (cancelledDirty != 0) {
            // read vm.needToUpdateCard.getValue()
            StateFlow vmCancelled = (vm != null) ? vm.getNeedToUpdateCard() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 5, vmCancelled);
            boolean cancelled = ViewDataBinding.safeUnbox(vmCancelled != null ? (java.lang.Boolean) vmCancelled.getValue() : null);
            if (cancelledDirty != 0) {
                if (cancelled) {
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x200000L;
                }
            }
            cancelledVisibility = !cancelled ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        else {
            cancelledVisibility = 0;
        }

        long declinedDirty = dirtyFlags & 0x1c0L;
        if (declinedDirty != 0) {
            // read vm.needToPayBratenex.getValue()
            StateFlow vmDeclined = (vm != null) ? vm.getNeedToPayBratenex() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 6, vmDeclined);
            boolean declined = ViewDataBinding.safeUnbox(vmDeclined != null ? (java.lang.Boolean) vmDeclined.getValue() : null);
            if (declinedDirty != 0) {
                if (declined) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            declinedVisibility = !declined ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        else {
            declinedVisibility = 0;
        }
    }
    else {
        // Reached when none of bits 0 to 8 is set. Every apply mask below then misses, so these
        // defaults are never shown.
        declinedVisibility = 0;
        loading2Visibility = 0;
        cardLoadingVisibility = 0;
        todoCountVisibility = 0;
        pendingGMODepositVisibility = 0;
        hasPendingTaskVisibility = 0;
        todoCountText = null;
        cancelledVisibility = 0;
    }

    if ((dirtyFlags & 0x182L) != 0) {
        this.group.setVisibility(todoCountVisibility);
        // The adapter skips the update when the new text matches what the view already shows.
        TextViewBindingAdapter.setText(this.tvTodoBadge, todoCountText);
    }
    if ((dirtyFlags & 0x181L) != 0) {
        // imgHideSwitch is visible only while loading2 is true.
        this.imgHideSwitch.setVisibility(loading2Visibility);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {
        this.todoItemFive.setVisibility(cancelledVisibility);
    }
    if ((dirtyFlags & 0x190L) != 0) {
        this.todoItemFour.setVisibility(hasPendingTaskVisibility);
        this.todoItemFourDivider.setVisibility(hasPendingTaskVisibility);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {
        this.todoItemThree.setVisibility(declinedVisibility);
        this.todoItemThreeDivider.setVisibility(declinedVisibility);
    }
    if ((dirtyFlags & 0x188L) != 0) {
        this.todoItemTwo.setVisibility(cardLoadingVisibility);
        this.todoItemTwoDivider.setVisibility(cardLoadingVisibility);
    }
    if ((dirtyFlags & 0x184L) != 0) {
        this.todoOne.setVisibility(pendingGMODepositVisibility);
        this.todoOneDivider.setVisibility(pendingGMODepositVisibility);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): vm.loading2
        flag 1 (0x2L): vm.todoCount
        flag 2 (0x4L): vm.pendingGmoDeposit
        flag 3 (0x8L): vm.cardLoading
        flag 4 (0x10L): vm.hasPendingTask
        flag 5 (0x20L): vm.needToUpdateCard
        flag 6 (0x40L): vm.needToPayBratenex
        flag 7 (0x80L): vm
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): vm.hasPendingTask.getValue() is false
        flag 10 (0x400L): vm.hasPendingTask.getValue() is true
        flag 11 (0x800L): vm.todoCount.getValue() <= 0
        flag 12 (0x1000L): vm.todoCount.getValue() > 0
        flag 13 (0x2000L): vm.needToPayBratenex.getValue() is false
        flag 14 (0x4000L): vm.needToPayBratenex.getValue() is true
        flag 15 (0x8000L): vm.cardLoading.getValue() is false
        flag 16 (0x10000L): vm.cardLoading.getValue() is true
        flag 17 (0x20000L): vm.loading2.getValue() is false
        flag 18 (0x40000L): vm.loading2.getValue() is true
        flag 19 (0x80000L): vm.pendingGmoDeposit.getValue() is false
        flag 20 (0x100000L): vm.pendingGmoDeposit.getValue() is true
        flag 21 (0x200000L): vm.needToUpdateCard.getValue() is false
        flag 22 (0x400000L): vm.needToUpdateCard.getValue() is true
    flag mapping end*/
}
