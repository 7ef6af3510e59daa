/*
 * Declares the data-binding base for the home_fragment layout. It exposes twenty-two views as
 * final fields plus one CardViewModel variable, mVm, while HomeFragmentBindingImpl finds the views
 * and runs the expression updates. The static inflate builds that subclass from a freshly inflated
 * layout. The constructor passes the root and a count of seven observable slots to
 * ViewDataBinding, which later routes change callbacks to the subclass by slot number.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.velmero.R;
import jp.velmero.feature.main.top.CardViewModel;

import jp.velmero.core.widget.viewInApp.MainCardView;
import jp.velmero.core.widget.viewInApp.TodoView;

public abstract class HomeFragmentBinding extends ViewDataBinding {
    /**
     * Because the value is assigned in the static block rather than inline, the field is not a
     * compile-time constant, and reads go through the field.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final MainCardView cardView;

    @NonNull
    public final LinearLayoutCompat chargeButtonLayout;

    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageButton imgHideSwitch;

    @NonNull
    public final AppCompatImageButton imgSetting;

    @NonNull
    public final AppCompatImageButton ivSelectDesignCardType;

    @NonNull
    public final LinearLayout layoutBalance;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TodoView todoItemFive;

    @NonNull
    public final TodoView todoItemFour;

    @NonNull
    public final View todoItemFourDivider;

    @NonNull
    public final TodoView todoItemThree;

    @NonNull
    public final View todoItemThreeDivider;

    @NonNull
    public final TodoView todoItemTwo;

    @NonNull
    public final View todoItemTwoDivider;

    @NonNull
    public final TodoView todoOne;

    @NonNull
    public final View todoOneDivider;

    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final AppCompatTextView tvBalance;

    @NonNull
    public final AppCompatTextView tvTodoBadge;

    /**
     * setViewModel writes this field, and each executeBindings pass reads it once at the start.
     * Assigning it directly skips the dirty flag, so no rebind is scheduled.
     */
    public CardViewModel mVm;

    static {
        DEFAULT_VALUE = 0;
    }

    public HomeFragmentBinding(Object _bindingComponent, View _root,
            AppCompatButton actionButton, MainCardView cardView,
            LinearLayoutCompat chargeButtonLayout, Group group,
            AppCompatImageButton imgHideSwitch, AppCompatImageButton imgSetting,
            AppCompatImageButton ivSelectDesignCardType, LinearLayout layoutBalance,
            NestedScrollView nestedScrollView, SwipeRefreshLayout swipeRefresh,
            TodoView todoItemFive, TodoView todoItemFour, View todoItemFourDivider,
            TodoView todoItemThree, View todoItemThreeDivider, TodoView todoItemTwo,
            View todoItemTwoDivider, TodoView todoOne, View todoOneDivider,
            AppCompatTextView tvAmount, AppCompatTextView tvBalance, AppCompatTextView tvTodoBadge) {
        // 7 is the number of observable local fields. It matches slots 0 to 6 in the subclass's
        // onFieldChange switch and its registration calls, so any new slot needs this count
        // raised.
        super(_bindingComponent, _root, 7);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.chargeButtonLayout = chargeButtonLayout;
        this.group = group;
        this.imgHideSwitch = imgHideSwitch;
        this.imgSetting = imgSetting;
        this.ivSelectDesignCardType = ivSelectDesignCardType;
        this.layoutBalance = layoutBalance;
        this.nestedScrollView = nestedScrollView;
        this.swipeRefresh = swipeRefresh;
        this.todoItemFive = todoItemFive;
        this.todoItemFour = todoItemFour;
        this.todoItemFourDivider = todoItemFourDivider;
        this.todoItemThree = todoItemThree;
        this.todoItemThreeDivider = todoItemThreeDivider;
        this.todoItemTwo = todoItemTwo;
        this.todoItemTwoDivider = todoItemTwoDivider;
        this.todoOne = todoOne;
        this.todoOneDivider = todoOneDivider;
        this.tvAmount = tvAmount;
        this.tvBalance = tvBalance;
        this.tvTodoBadge = tvTodoBadge;
    }

    /**
     * HomeFragmentBindingImpl implements this: it stores the model, marks it dirty and schedules a
     * rebind.
     */
    public abstract void setViewModel(CardViewModel vm);

    /**
     * Inflates home_fragment and binds it without a binding component.
     */
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes produce no LayoutParams here. Whatever
        // container later adds the root supplies them.
        View root = inflater.inflate(R.layout.home_fragment, null, false);
        // The subclass constructor finds the views and schedules the first pass. If that pass runs
        // before setViewModel, it sees a null model and hides every view tied to it.
        return new HomeFragmentBindingImpl(null, root);
    }
}
