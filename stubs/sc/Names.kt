// Renamed names of RxJava 2's io.reactivex.internal.operators.observable, as R8 left them in the
// first commit's code: d = ObservableCreate (sc.d(onSubscribe) = Observable.create(onSubscribe)).
package sc

typealias d<T> = io.reactivex.internal.operators.observable.ObservableCreate<T>
