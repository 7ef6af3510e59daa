package app.toolbar

import jp.velmero.core.widget.toolbar.MainToolbar

/**
 * A screen binding that holds the screen's MainToolbar, so flow observers can set its title and
 * type without knowing the concrete binding.
 */
interface ToolbarHostActivity {
    val toolbar: MainToolbar
}
