// Renamed names of outside libraries (io.reactivex.internal.observers), as R8 left them in the first
// commit's code; each hands on to the real type of the served library.
package oc

/** ConsumerSingleObserver, the Disposable that Single.subscribe returns. */
typealias e_2 = io.reactivex.disposables.Disposable
