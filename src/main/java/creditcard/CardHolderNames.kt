package creditcard

import android.view.View
import app.extensions.setViewInvisible as showOrLeaveEmpty
import cardlist.CardListHolder
import cardlist.CardViewHolder

/* The bindings CreditCardAdapter reads from its row holders, which keep them as view. */
val CardListHolder.binding get() = view
val CardViewHolder.binding get() = view

/** Shows the row's selection mark when [visible], else leaves its place empty (CreditCardAdapter's infix call). */
infix fun View.setViewInvisible(visible: Boolean) = showOrLeaveEmpty(visible)
