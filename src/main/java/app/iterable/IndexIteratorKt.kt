/*
 * Returns a new IndexIterator over this collection, starting from index 0.
 */
package app.iterable

fun IndexedCollection<Any?>.iterator(): IndexIterator {
    return IndexIterator(this)
}
