/*
 * Holds one tutorial page's binding so the adapter can set its image and text.
 */
package tutorial

import androidx.recyclerview.widget.RecyclerView
import tutorialbinding.TutorialPageBinding

class TutorialPageHolder(val view: TutorialPageBinding) : RecyclerView.ViewHolder(view.root)
