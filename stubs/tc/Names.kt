// Renamed names of outside libraries (io.reactivex.internal.operators.single), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package tc

typealias a_2<T> = io.reactivex.internal.operators.single.SingleCreate<T>
