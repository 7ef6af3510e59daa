package app.history;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {

    /**
     * Empty body, so clicks on the view have no effect.
     */
    @Override
    public void onClick(View v) {

    }
}
