// Stand-in for MaterialFancyButton (com.rilixtech:materialfancybutton), which no registry serves:
// the project uses it only as a clickable view type in its layouts and bindings.
package com.rilixtech.materialfancybutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaterialFancyButton extends LinearLayout {

    public MaterialFancyButton(Context context) {
        super(context);
    }

    public MaterialFancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
