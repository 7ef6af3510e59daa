// Renamed names of outside libraries (androidx.lifecycle), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package androidx.lifecycle

typealias j0_2<T> = androidx.lifecycle.MutableLiveData<T>

/** MutableLiveData.setValue, renamed j (called on the main thread: a screen's title, an error to show). */
fun <T> MutableLiveData<T>.j(value: T) { this.value = value }

/** MutableLiveData.setValue, renamed k (as the pay-later repayment screens read it: a flag or a value to show). */
fun <T> MutableLiveData<T>.k(value: T) { this.value = value }

typealias a1_2 = androidx.lifecycle.ViewModel
