package app.card.top

import jp.velmero.core.data.models.UnosModel

// Orders models flagged as default (isDefault == 1) ahead of the others.
class DefaultFirstComparator : Comparator<UnosModel> {
    override fun compare(o1: UnosModel, o2: UnosModel): Int {
        // Arguments are swapped so true sorts first. For a default o1, false.compareTo(true) gives
        // -1.
        return (o2.isDefault == 1).compareTo(o1.isDefault == 1)
    }
}
