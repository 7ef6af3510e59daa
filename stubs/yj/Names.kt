// Renamed names of outside libraries (kotlin), as R8 left them in the first commit's code; each
// hands on to the real class of the served library (the Kotlin standard library).
package yj

typealias b_2<R> = kotlin.Function<R>
