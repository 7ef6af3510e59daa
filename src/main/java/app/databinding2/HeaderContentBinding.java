/*
 * Gathers sixteen view references for one layout under a LinearLayout root: an image, the toolbar,
 * the amount, date, time and content texts, and the Xchg fee and missed-amount blocks with their
 * two separator views. Nothing is looked up here. The caller finds each view and passes it to the
 * constructor by position, and getRoot returns the outer layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import jp.velmero.core.widget.toolbar.MainToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the transaction detail screen (activity_history_detail). Every field is
 * assigned once in the constructor and stays non-null for the life of the binding.
 */
public final class HeaderContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivHistory;

    @NonNull
    public final LinearLayout layoutIfUnsettledPayment;

    @NonNull
    public final LinearLayoutCompat linearAboutXchgFee;

    @NonNull
    public final LinearLayoutCompat linearMissAmountPayment;

    @NonNull
    public final View mLine4;

    @NonNull
    public final View mLine5;

    @NonNull
    public final AppCompatTextView mTvAboutMissAmountPayment;

    @NonNull
    public final AppCompatTextView mTvAboutXchgFee;

    @NonNull
    public final AppCompatTextView mTvMissAmountPayment;

    @NonNull
    public final MainToolbar toolbar;

    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final AppCompatTextView tvDateTime;

    @NonNull
    public final AppCompatTextView tvHistoryContent;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final AppCompatTextView tvXchgFee;

    /**
     * Eight parameters are AppCompatTextView and two are LinearLayoutCompat, so the compiler
     * cannot catch arguments passed in the wrong order. A swap compiles and silently puts text
     * into the wrong view.
     */
    public HeaderContentBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivHistory,
            @NonNull LinearLayout layoutIfUnsettledPayment, @NonNull LinearLayoutCompat linearAboutXchgFee,
            @NonNull LinearLayoutCompat linearMissAmountPayment, @NonNull View mLine4,
            @NonNull View mLine5, @NonNull AppCompatTextView mTvAboutMissAmountPayment,
            @NonNull AppCompatTextView mTvAboutXchgFee, @NonNull AppCompatTextView mTvMissAmountPayment,
            @NonNull MainToolbar toolbar, @NonNull AppCompatTextView tvAmount,
            @NonNull AppCompatTextView tvDateTime, @NonNull AppCompatTextView tvHistoryContent,
            @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvXchgFee) {
        this.rootView = rootView;
        this.ivHistory = ivHistory;
        this.layoutIfUnsettledPayment = layoutIfUnsettledPayment;
        this.linearAboutXchgFee = linearAboutXchgFee;
        this.linearMissAmountPayment = linearMissAmountPayment;
        // mLine4 and mLine5 are typed only as View, so only plain View methods such as
        // setVisibility can be called on them without a cast.
        this.mLine4 = mLine4;
        this.mLine5 = mLine5;
        this.mTvAboutMissAmountPayment = mTvAboutMissAmountPayment;
        this.mTvAboutXchgFee = mTvAboutXchgFee;
        this.mTvMissAmountPayment = mTvMissAmountPayment;
        this.toolbar = toolbar;
        this.tvAmount = tvAmount;
        this.tvDateTime = tvDateTime;
        this.tvHistoryContent = tvHistoryContent;
        this.tvTime = tvTime;
        this.tvXchgFee = tvXchgFee;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // This is rootView, the outer LinearLayout. layoutIfUnsettledPayment is a separate
        // LinearLayout of the same type and is reached only through its own field.
        return rootView;
    }

}
