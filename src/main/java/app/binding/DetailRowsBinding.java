/*
 * Holds the views of a layout of labelled rows: a RelativeLayout root, a title, two labels, ten
 * value texts and three plain View instances. The constructor stores every argument in its
 * matching field and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class DetailRowsBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final AppCompatTextView valueOne;

    /**
     * The value fields mix AppCompatTextView (valueOne, valueSix, valueNine, valueTen) and plain
     * TextView; code needing AppCompat-only methods can use only the first group without a cast.
     */
    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final TextView valueThree;

    @NonNull
    public final TextView valueFour;

    @NonNull
    public final TextView valueFive;

    @NonNull
    public final AppCompatTextView valueSix;

    @NonNull
    public final TextView valueSeven;

    @NonNull
    public final TextView valueEight;

    @NonNull
    public final AppCompatTextView valueNine;

    @NonNull
    public final AppCompatTextView valueTen;

    /**
     * viewFirst, viewSecond and viewThird are typed as bare View, so only View methods such as
     * visibility or background are available on them without a cast.
     */
    @NonNull
    public final View viewFirst;

    @NonNull
    public final View viewSecond;

    @NonNull
    public final View viewThird;

    /**
     * The three bare views come right after the root, before the title, labels and values, unlike
     * the field order; TextView arguments of the same type can be swapped without a compile error.
     */
    public DetailRowsBinding(
            @NonNull RelativeLayout root,
            @NonNull View viewFirst,
            @NonNull View viewSecond,
            @NonNull View viewThird,
            @NonNull AppCompatTextView titleText,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull AppCompatTextView valueOne,
            @NonNull TextView valueTwo,
            @NonNull TextView valueThree,
            @NonNull TextView valueFour,
            @NonNull TextView valueFive,
            @NonNull AppCompatTextView valueSix,
            @NonNull TextView valueSeven,
            @NonNull TextView valueEight,
            @NonNull AppCompatTextView valueNine,
            @NonNull AppCompatTextView valueTen
    ) {

        this.root = root;

        this.viewFirst = viewFirst;

        this.viewSecond = viewSecond;

        this.viewThird = viewThird;

        this.titleText = titleText;

        this.labelOne = labelOne;

        this.labelTwo = labelTwo;

        this.valueOne = valueOne;

        this.valueTwo = valueTwo;

        this.valueThree = valueThree;

        this.valueFour = valueFour;

        this.valueFive = valueFive;

        this.valueSix = valueSix;

        this.valueSeven = valueSeven;

        this.valueEight = valueEight;

        this.valueNine = valueNine;

        this.valueTen = valueTen;
    }

    @NonNull
    @Override
    public View getRoot() {

        return root;
    }

}
