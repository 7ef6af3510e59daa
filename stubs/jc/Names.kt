// Renamed names of outside libraries (io.reactivex.disposables), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package jc

typealias a_2 = io.reactivex.disposables.CompositeDisposable
typealias b_2 = io.reactivex.disposables.Disposable
