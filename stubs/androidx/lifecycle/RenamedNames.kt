// Renamed names of outside libraries (androidx.lifecycle), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package androidx.lifecycle

typealias j0_2<T> = androidx.lifecycle.MutableLiveData<T>
