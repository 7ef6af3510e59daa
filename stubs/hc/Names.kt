// Renamed names of outside libraries (io.reactivex), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package hc

typealias l_2<T> = io.reactivex.ObservableOnSubscribe<T>
typealias o_2 = io.reactivex.Scheduler
typealias p_2<T> = io.reactivex.Single<T>
typealias s_2<T> = io.reactivex.SingleSource<T>
