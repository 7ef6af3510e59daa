/*
 * Returns its input unchanged; used as a pass-through map over notification counts.
 */
package app.home

import kotlin.jvm.functions.Function1

object IdentityIntegerMapper : Function1<Int, Int> {
    public override fun invoke(value: Int): Int {
        return value
    }
}
