// Renamed names of outside libraries as R8 left them in the pay-later repayment screens; each hands
// on to the served library (androidx.lifecycle).
package jp.velmero.feature.charge.bratenex.fragment

import androidx.lifecycle.MutableLiveData

/** MutableLiveData.setValue, renamed k (the repayment list hands its loading flag and errors to the activity's view model). */
internal fun <T> MutableLiveData<T>.k(value: T) { this.value = value }
