// Renamed names of outside libraries (io.reactivex.subjects), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package dd

typealias b_2<T> = io.reactivex.subjects.PublishSubject<T>
