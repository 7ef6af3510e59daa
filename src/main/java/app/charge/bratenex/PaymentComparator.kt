/*
 * Orders payment list items by ascending dueDate; compareValues ranks null before any value.
 */
package app.charge.bratenex

class PaymentComparator<T : BratenexPaymentListItem> : Comparator<BratenexPaymentListItem> {

    override fun compare(o1: BratenexPaymentListItem, o2: BratenexPaymentListItem): Int {
        return compareValues(o1.dueDate, o2.dueDate)
    }
}
