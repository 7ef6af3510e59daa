/*
 * Set stored in a power-of-two array with linear probing: add hashes an element to a slot, walks
 * forward to an equal element or an empty slot, and doubles the table at three-quarters load.
 * backshiftDelete removes the entry at a slot the caller gives, shifting later entries of the
 * probe run back so no false gap ends a probe.
 */
package app.reactive;

public final class OpenHashSet<T> {
    public T[] table;
    public int mask;
    public int size;
    public int threshold;

    public OpenHashSet(int capacity) {
        capacity = capacity - 1;
        // Rounds up to a power of two: capacity 10 becomes 9, with 28 leading zeros, so n = 16,
        // mask 15 and threshold 12; capacity 1 gives n = 1.
        int n = 1 << (32 - Integer.numberOfLeadingZeros(capacity));
        this.mask = n - 1;
        this.threshold = (int) (0.75f * n);
        table = (T[]) new Object[n];
    }

    public void backshiftDelete(int pos, int mask, Object[] b) {

        --size;

        while (true) {
            int last, slot;
            Object current;
            last = pos;
            pos = (pos + 1) & mask;
            for (;;) {
                current = b[pos];
                if (current == null) {
                    b[last] = null;
                    return;
                }
                // golden-ratio multiply, then fold the high bits into the low ones
                int h = current.hashCode() * -1640531527;
                slot = (h ^ (h >>> 16)) & mask;
                // current fills the gap only when its home slot lies cyclically outside (last,
                // pos]; otherwise moving it would place it before its home slot.
                if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) {
                    break;
                }
                pos = (pos + 1) & mask;
            }
            b[last] = current;
        }
    }

    @SuppressWarnings("unchecked")
    public void add(Object pO) {

        int mask;
        T[] a;
        int pos;
        Object current;

        a = table;
        mask = this.mask;
        int h = pO.hashCode() * -1640531527;
        pos = (h ^ (h >>> 16)) & mask;

        current = a[pos];

        if (current != null) {
            if (current.equals(pO)) return;

            pos = ((pos + 1) & mask);

            while ((current = a[pos]) != null) {
                if (current.equals(pO)) return;
                pos = ((pos + 1) & mask);
            }
        }

        // pO must not be null, because null marks an empty slot and hashCode is called on it.
        a[pos] = (T) pO;
        ++size;

        if (size >= threshold) {
            int l = a.length, j = l << 1, mask2 = j - 1;
            int pos2;
            Object[] newArray = new Object[j];

            for (int q = size; q-- != 0;) {
                while (a[--l] == null);
                int h2 = a[l].hashCode() * -1640531527;
                pos2 = (h2 ^ (h2 >>> 16)) & mask2;
                if (newArray[pos2] != null)
                    do pos2 = (pos2 + 1) & mask2;
                    while (newArray[pos2] != null);

                    newArray[pos2] = a[l];
            }


            this.mask = mask2;
            // Example: a 16-slot table grows at 12 entries to 32 slots, mask 31, threshold 24.
            threshold = (int) (j * 0.75f);
            table = (T[]) newArray;
        }
    }
}
