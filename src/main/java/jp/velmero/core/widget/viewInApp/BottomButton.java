package jp.velmero.core.widget.viewInApp;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import jp.velmero.R;

/**
 * Full-width action button at the bottom of a screen. Clicks are taken from viewClick, the
 * clickable area, and screens pass them on only while the button is selected (isButtonSelected),
 * which is also shown through the selected state of that area and its label.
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
            setButtonSelected(attributes.getBoolean(R.styleable.BottomButton_BottomButtonSelected, false));
            attributes.recycle();
        }
    }

    @NonNull
    private static NullPointerException missingView(@NonNull View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    /**
     * The view that receives the clicks; callers attach their listeners here, not to the button.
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
     * Marks the button as ready to act. Only the flag and the selected look change; clicks still
     * reach viewClick, so callers check isButtonSelected before acting on them.
     */
    public void setButtonSelected(boolean selected) {
        buttonSelected = selected;
        viewClick.setSelected(selected);
        tvContent.setSelected(selected);
    }
}
