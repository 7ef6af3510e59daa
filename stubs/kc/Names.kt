// Renamed names of outside libraries (io.reactivex.functions), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package kc

typealias a_2 = io.reactivex.functions.Action
typealias b_2 = io.reactivex.functions.Cancellable
typealias c_2<T> = io.reactivex.functions.Consumer<T>
typealias d<T, R> = io.reactivex.functions.Function<T, R>
typealias e_2<T> = io.reactivex.functions.Predicate<T>
