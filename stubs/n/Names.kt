// Renamed names of outside libraries (androidx.arch.core.util), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package n

typealias a_2<T, R> = androidx.arch.core.util.Function<T, R>
