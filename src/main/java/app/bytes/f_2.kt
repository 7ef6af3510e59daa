/*
 * Lists the three variance kinds: invariant, in (contravariant) and out (covariant).
 */
package app.bytes

enum class f_2 {
    INVARIANT,
    IN,
    OUT
}
