/*
 * Represents one logical byte sequence spread across several byte arrays without joining them into
 * one. directory maps each logical position to a segment and to an offset within that segment's
 * array. For segment i, directory[i] is the logical end of that segment and
 * directory[segments.size + i] is where its bytes start in segments[i]. Segment i starts at
 * directory[i - 1], or at 0 for the first segment. getByte, both rangeEquals overloads, write,
 * hashing and equality walk this mapping segment by segment, while the text conversions first
 * flatten everything with toByteArray.
 */
package app.bytes

import app.io.SegmentLookup
import java.security.MessageDigest

/**
 * Byte string backed by several segments. [directory] first holds the cumulative end offset of each
 * segment, followed by the start position of each segment inside its array.
 */
class SegmentedByteString(
  @JvmField @Transient val segments: Array<ByteArray>,
  @JvmField @Transient val directory: IntArray
) : IndexedCollection(IndexedCollection.EMPTY.data) {

  /**
   * The last cumulative end offset is the total length: for segments of 3 and 5 bytes, directory
   * begins 3, 8, so size is 8.
   */
  override val size get() = directory[segments.size - 1]

  /**
   * utf8, base64, toAsciiLowercase and toString all flatten the segments into one array and
   * delegate to a plain IndexedCollection built from it.
   */
  override fun utf8(): String = IndexedCollection(toByteArray()).utf8()

  override fun base64(): String = IndexedCollection(toByteArray()).base64()

  override fun toAsciiLowercase(): IndexedCollection =
      IndexedCollection(toByteArray()).toAsciiLowercase()

  /**
   * Copies each segment's slice in logical order. With directory 3, 8, p0, p1, it copies 3 bytes
   * from position p0 of the first array into result[0..2], then 5 bytes from position p1 of the
   * second array into result[3..7].
   */
  override fun toByteArray(): ByteArray {
    val result = ByteArray(size)
    var segmentOffset = 0
    var segmentIndex = segments.size
    var i = 0
    while (i < segmentIndex) {
      val currentSegmentOffset = directory[segmentIndex + i]
      val nextSegmentOffset = directory[i]
      val segmentSize = nextSegmentOffset - segmentOffset
      segments[i].copyInto(
          result,
          segmentOffset,
          currentSegmentOffset,
          currentSegmentOffset + segmentSize)
      segmentOffset += segmentSize
      i++
    }
    return result
  }

  override fun getByte(pos: Int): Byte {
    ByteUtils.checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
    // The lookup result is used as the segment index. If it returns 1 for pos 5 with directory 3,
    // 8, p0, p1, the byte read is segments[1][5 - 3 + p1].
    val segment = SegmentLookup.segmentIndex(this, pos)
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    val segmentPos = directory[segments.size + segment]
    return segments[segment][pos - segmentOffset + segmentPos]
  }

  override fun write(buffer: SegmentBuffer, byteCount: Int) {
    var offset = 0
    val segmentCount = byteCount
    // Starts at the segment that holds logical position 0, so the first byteCount bytes are the
    // ones written.
    var index = SegmentLookup.segmentIndex(this, 0)
    while (offset < segmentCount) {
      val segmentOffset = if (index == 0) 0 else directory[index - 1]
      val segmentSize = directory[index] - segmentOffset
      // copyOffset is the number of bytes taken from this segment, capped at the point where
      // byteCount ends.
      val copyOffset = Math.min(segmentCount, segmentOffset + segmentSize) - offset
      val segmentPos = directory[segments.size + index] + (offset - segmentOffset)
      val newSegment =
          Segment(
              segments[index],
              segmentPos,
              segmentPos + copyOffset,
              true,
              false)
      val current = buffer.head
      // An empty buffer gets a one-node circular list whose prev and next point to the node
      // itself. Otherwise the new node is handed to push on head.prev, the last node of the
      // circle.
      if (current == null) {
        newSegment.prev = newSegment
        newSegment.next = newSegment
        buffer.head = newSegment
      } else {
        current.prev!!.push(newSegment)
      }
      offset += copyOffset
      index++
    }
    // The buffer size grows once, by the full byteCount, after all segments are linked.
    buffer.size += byteCount
  }

  override fun rangeEquals(
    offset: Int,
    other: ByteArray,
    otherOffset: Int,
    byteCount: Int
  ): Boolean {
    // A negative offset, or a byteCount that runs past the end of either side, gives false instead
    // of an exception.
    if (offset < 0 || offset > size - byteCount || otherOffset < 0 || otherOffset > other.size - byteCount) {
      return false
    }
    var offsetCount = offset + byteCount
    var segmentIndex = offset
    var currentOffset = otherOffset
    var segment = SegmentLookup.segmentIndex(this, offset)
    while (segmentIndex < offsetCount) {
      val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
      val segmentSize = directory[segment] - segmentOffset
      val segmentPos = directory[segments.size + segment]
      // Example with directory 3, 8: offset 2 and byteCount 4 compare 1 byte from the first
      // segment, then 3 bytes from the second.
      val copyOffset = Math.min(offsetCount, segmentOffset + segmentSize) - segmentIndex
      val internalOffset = segmentPos + (segmentIndex - segmentOffset)
      if (!ByteUtils.arrayRangeEquals(segments[segment], internalOffset, other, currentOffset, copyOffset)) {
        return false
      }
      segmentIndex += copyOffset
      currentOffset += copyOffset
      segment++
    }
    return true
  }

  override fun rangeEquals(
    other: IndexedCollection,
    byteCount: Int
  ): Boolean {
    var offsetCount = byteCount
    var segmentIndex = 0
    var otherPos = 0
    // Only this string's length is checked here; a byteCount that runs past the end of other is
    // left to other.rangeEquals.
    if (size - byteCount < 0) {
      return false
    }
    val currentOffset = offsetCount
    var segment = SegmentLookup.segmentIndex(this, 0)
    while (segmentIndex < currentOffset) {
      val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
      val segmentSize = directory[segment] - segmentOffset
      val segmentPos = directory[segments.size + segment]
      val copyOffset = Math.min(currentOffset, segmentOffset + segmentSize) - segmentIndex
      val internalOffset = segmentPos + (segmentIndex - segmentOffset)
      // Each slice of this string is compared against other at otherPos, so other's own
      // rangeEquals does the byte comparison.
      if (!other.rangeEquals(otherPos, segments[segment], internalOffset, copyOffset)) {
        return false
      }
      otherPos += copyOffset
      segmentIndex += copyOffset
      segment++
    }
    return true
  }

  override fun copyBytes(): ByteArray = toByteArray()

  /**
   * Feeds the segment slices to the digest in logical order, which gives the same hash as
   * digesting the flattened bytes. An unknown algorithm name makes getInstance throw
   * NoSuchAlgorithmException.
   */
  override fun hashWithAlgorithm(algorithm: String): IndexedCollection {
    val digest = MessageDigest.getInstance(algorithm)
    var segmentOffset = 0
    var segmentIndex = segments.size
    var i = 0
    while (i < segmentIndex) {
      val currentSegmentOffset = directory[segmentIndex + i]
      val nextSegmentOffset = directory[i]
      digest.update(
          segments[i], currentSegmentOffset, nextSegmentOffset - segmentOffset)
      segmentOffset = nextSegmentOffset
      i++
    }
    return IndexedCollection(digest.digest())
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    // Any IndexedCollection with the same size and content counts as equal, whatever its storage.
    if (other is IndexedCollection && other.size == size &&
        rangeEquals(other, size)
    ) {
      return true
    }
    return false
  }

  /**
   * Uses the same 31-based formula as java.util.Arrays.hashCode over the logical bytes, so bytes
   * 1, 2 give 1*31+1 = 32, then 32*31+2 = 994. A cachedHash of 0 means not yet computed, so a hash
   * that really is 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = cachedHash
    if (result != 0) {
      return result
    }
    result = 1
    var segmentOffset = 0
    var segmentIndex = segments.size
    var i = 0
    while (i < segmentIndex) {
      val segmentPos = directory[segmentIndex + i]
      val nextSegmentOffset = directory[i]
      val segment = segments[i]
      // limit is the end position of this segment's slice within its array.
      val limit = nextSegmentOffset - segmentOffset + segmentPos
      var j = segmentPos
      while (j < limit) {
        result = result * 31 + segment[j]
        j++
      }
      segmentOffset = nextSegmentOffset
      i++
    }
    return result.also { cachedHash = it }
  }

  override fun toString(): String = IndexedCollection(toByteArray()).toString()
}
