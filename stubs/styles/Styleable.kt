// The app's styleable arrays (R.styleable) under the name R8 left for them in the first commit's code
// (styles.Styleable); each hands on to the array aapt2 makes from src/main/res/values/attrs_widgets.xml.
package styles

import jp.velmero.R

object Styleable {
    /** MaxHeightNestedScrollView's attributes: maxHeightScroll (a dimension capping the height). */
    @JvmField
    val maxHeightAttrs: IntArray = R.styleable.MaxHeightNestedScrollView
}
