// Renamed names of outside libraries (kotlin.reflect), as R8 left them in the first commit's code
// (app/bytes/c_2, e_2 and d are shaped like KFunction, KProperty and KProperty2 on it); each hands
// on to the real class of the served library (the Kotlin standard library).
package app.bytes

typealias a_2<R> = kotlin.reflect.KCallable<R>
