package jp.velmero.core.widget.viewInApp;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;

/**
 * Full-width action button at the bottom of a screen: a solid shape with its word, in one colour
 * while ready (selected) and another while greyed. Screens listen on viewClick, the clickable area,
 * or on the button itself; a tap reaches either. While greyed a tap does nothing, so screens need
 * not check isButtonSelected themselves. Without BottomButtonSelected in the layout it starts ready.
 */
public class BottomButton extends RelativeLayout {

    @NonNull
    private final View viewClick;

    @NonNull
    private final AppCompatTextView tvContent;

    private boolean buttonSelected;

    public BottomButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0, 0);
        View root = LayoutInflater.from(context).inflate(R.layout.view_bottom_button, this, false);
        addView(root);
        View clickArea = ViewBindings.findChildViewById(root, R.id.viewClick);
        if (clickArea == null) throw missingView(root, R.id.viewClick);
        AppCompatTextView content = ViewBindings.findChildViewById(root, R.id.tvContent);
        if (content == null) throw missingView(root, R.id.tvContent);
        viewClick = clickArea;
        tvContent = content;

        boolean selected = true;
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BottomButton, 0, 0);
            // Without a Background attribute the click area keeps the layout's background.
            int background = attributes.getResourceId(R.styleable.BottomButton_Background, 0);
            if (background != 0) {
                viewClick.setBackgroundResource(background);
            }
            CharSequence text = attributes.getText(R.styleable.BottomButton_BottomButtonContent);
            if (text != null) {
                tvContent.setText(text);
            }
            selected = attributes.getBoolean(R.styleable.BottomButton_BottomButtonSelected, true);
            attributes.recycle();
        }
        setButtonSelected(selected);
    }

    @NonNull
    private static NullPointerException missingView(@NonNull View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    /**
     * The clickable area; most screens attach their listeners here. A listener set on the button
     * itself gets the taps while this area has none.
     */
    @NonNull
    public View getViewClick() {
        return viewClick;
    }

    public void setContent(@Nullable String content) {
        tvContent.setText(content);
    }

    public boolean isButtonSelected() {
        return buttonSelected;
    }

    /**
     * Ready (true) or greyed (false): the look of the area and its word, and whether a tap acts.
     */
    public void setButtonSelected(boolean selected) {
        setSelected(selected);
    }

    /** Some screens select the button as a view; that makes it ready too (selecting the area and its word). */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        buttonSelected = selected;
        showLook();
    }

    /**
     * Some screens disable the button as a view (isEnabled) while their form is not valid; disabled,
     * it shows the greyed look. Only the look changes: taps reach the screen's listener as before
     * (ActiveRealCardFragment checks its form again on each tap).
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        showLook();
    }

    /** The area and its word look ready only while the button is both selected and enabled. */
    private void showLook() {
        viewClick.setSelected(buttonSelected && isEnabled());
    }

    /**
     * A tap stops here while the button is greyed, and when the screen listens on the button itself
     * and not on the click area.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !buttonSelected || (hasOnClickListeners() && !viewClick.hasOnClickListeners());
    }

    /** Greyed, the tap is taken and nothing acts. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !buttonSelected || super.onTouchEvent(event);
    }

    /**
     * A click made in code (a keyboard's Done) acts as a tap: nothing while greyed, else the
     * listener of the view the screen listens on.
     */
    @Override
    public boolean performClick() {
        if (!buttonSelected) return false;
        if (!hasOnClickListeners() && viewClick.hasOnClickListeners()) return viewClick.performClick();
        return super.performClick();
    }
}
