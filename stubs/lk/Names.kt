// Renamed names of outside libraries (kotlin.jvm.internal), as R8 left them in the first commit's
// code: t_2 = Reflection, its a(Class) = getOrCreateKotlinClass (the `X::class` of Kotlin).
package lk

import kotlin.reflect.KClass

object t_2 {
    @JvmStatic
    fun a(javaClass: Class<*>): KClass<*> = javaClass.kotlin
}
