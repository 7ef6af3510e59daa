/*
 * Walks an IndexedCollection by position from 0 up to size, with one get per next call.
 */
package app.iterable

class IndexIterator(val source: IndexedCollection<Any?>) : Iterator<Any?> {
    var index = 0

    override fun hasNext(): Boolean {
        return index < source.size
    }

    override fun next(): Any? {
        return source.get(index++)
    }
}
