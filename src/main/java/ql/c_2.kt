@file:JvmName("c_2")

package ql

import app.bytes.z_2

// Binary search for the index of the segment that holds the given position.
fun z_2.a(pos: Int): Int {
    val directory = s
    var s = 0
    var e = r.size - 1
    val needle = pos + 1

    while (s <= e) {
        // ushr avoids overflow in s + e.
        val mid = (s + e).ushr(1)
        val value = directory[mid]
        when {
            value < needle -> s = mid + 1
            value > needle -> e = mid - 1
            else -> {
                return mid
            }
        }
    }
    // A miss returns insertion point s; the two inversions cancel.
    var result = s.inv()
    if (result < 0) {
        result = result.inv()
    }
    return result
}
