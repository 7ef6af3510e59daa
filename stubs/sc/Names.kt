// Renamed names of RxJava 2's io.reactivex.internal.operators.observable, as R8 left them in the
// first commit's code: d = ObservableCreate (sc.d(onSubscribe) = Observable.create(onSubscribe)),
// q_2 = ObservableMap (sc.q_2(source, mapper) = source.map(mapper)).
package sc

typealias d<T> = io.reactivex.internal.operators.observable.ObservableCreate<T>
typealias q_2<T, U> = io.reactivex.internal.operators.observable.ObservableMap<T, U>
