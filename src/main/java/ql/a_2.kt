@file:JvmName("a_2")

package ql

import app.bytes.e_2
import app.bytes.s_2
import app.bytes.x_2

/**
 * Lowercase hex digits, indexed by nibble value 0 to 15.
 */
@JvmField
val a: ByteArray = "0123456789abcdef".toByteArray()

/**
 * newlineLimit is the offset of a '\n'; a '\r' just before it is stripped as well.
 */
fun e_2.a(newlineLimit: Long): String {
    // The > 0 check keeps a line at offset 0 from peeking at offset -1.
    if (newlineLimit > 0 && A(newlineLimit - 1) == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = X(newlineLimit - 1)
        skip(2L)
        return result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = X(newlineLimit)
        skip(1L)
        return result
    }
}

/**
 * Matches buffered bytes against the option trie without consuming them; returns an option index,
 * a prefix index, -1 or -2.
 */
fun e_2.b(options: s_2, unknownFallback: Boolean): Int {
    // An empty buffer gives -2 with unknownFallback, otherwise -1.
    val head = n ?: return if (unknownFallback) -2 else -1

    var s: x_2? = head
    var pos = head.b
    var limit = head.c
    var data = head.a

    val trie = options.p
    var triePos = 0

    var prefixIndex = -1
    navigate@ while (true) {
        // Each node holds a count (negative: bytes to scan, else choice count) then a result
        // index, -1 if none.
        val scanOrSelectChoiceCount = trie[triePos++]
        val result = trie[triePos++]
        // Keep the latest option that is a prefix of the bytes read so far.
        if (result != -1) {
            prefixIndex = result
        }

        if (s == null) break

        val nextStep: Int
        if (scanOrSelectChoiceCount < 0) {
            // A run of bytes that must all match in order.
            val scanByteCount = -1 * scanOrSelectChoiceCount
            val trieLimit = triePos + scanByteCount
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != trie[triePos++]) return prefixIndex // Fail 'cause we found a mismatching byte.
                val scanComplete = triePos == trieLimit

                if (pos == limit) {
                    // We ran out of buffer. Move to the next segment and continue the scan.
                    s = s!!.f!!
                    pos = s.b
                    limit = s.c
                    data = s.a
                    if (s === head) {
                        if (!scanComplete) break@navigate // We were exhausted before the scan completed.
                        s = null // We were exhausted at the end of the scan.
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // A choice between several possible next bytes.
            val selectChoiceCount = scanOrSelectChoiceCount
            val byte = data[pos++].toInt() and 0xff
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectLimit) return prefixIndex // Fail 'cause we didn't find a matching byte.
                if (byte == trie[triePos]) {
                    // Each choice's next step sits selectChoiceCount slots after its byte.
                    nextStep = trie[triePos + selectChoiceCount]

                    if (pos == limit) {
                        // We ran out of buffer. Move to the next segment.
                        s = s!!.f!!
                        pos = s.b
                        limit = s.c
                        data = s.a
                        if (s === head) {
                            s = null // No more segments! The next trie node will be our last.
                        }
                    }
                    break
                }
                triePos++
            }
        }

        if (nextStep >= 0) return nextStep // Found a matching option.
        triePos = -nextStep // Found another index into the trie; continue there!
    }

    // Input ran out before a decision; unknownFallback reports that as -2.
    return if (unknownFallback) -2 else prefixIndex
}
