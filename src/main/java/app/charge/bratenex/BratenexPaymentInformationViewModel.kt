/*
 * Turns a nullable PaymentModel, held in a mutable state flow, into read-only states for the
 * screen: yen-formatted totals, the convenience store, its title resource and a delinquency flag.
 * Each derived state starts eagerly in viewModelScope when the view model is built and updates
 * whenever paymentModelState is assigned; until a model arrives, each keeps its initial null or
 * false.
 */
package app.charge.bratenex

import androidx.lifecycle.viewModelScope
import app.extensions.formatYen
import app.models.card.ConvenienceStore
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.responses.bratenex.PaymentModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

internal class BratenexPaymentInformationViewModel : BaseViewModel() {

  val paymentModelState = MutableStateFlow<PaymentModel?>(null)
  val paymentModelFlow = paymentModelState.asStateFlow()
  /**
   * Null models and null convenience values are dropped, so the store keeps its last known value
   * rather than going back to null.
   */
  val paymentMethod = paymentModelFlow.convenience().map {
    ConvenienceStore.fromValue(it)
  }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

  val totalAmount = paymentModelFlow.map {
    it?.total_amount?.formatYen
  }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

  val totalDepositAmount = paymentModelFlow.map {
    it?.total_deposit_amount?.formatYen
  }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

  val totalFee = paymentModelFlow.map {
    it?.total_fee?.formatYen
  }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

  val totalDelinquencyCharge = paymentModelFlow.map {
    it?.total_delinquency_charge?.formatYen
  }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

  // Missing charges are skipped; only a known amount decides the flag.
  val hasDelinquencyCharge = paymentModelFlow.map {
    // A charge of 0 yields false, and a charge of 1500 yields true.
    it?.total_delinquency_charge
  }.filterNotNull().map { it != 0L }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

  val paymentMethodTitle = paymentMethod.titleRes().stateIn(viewModelScope, SharingStarted.Eagerly, null)

  private fun Flow<PaymentModel?>.convenience() = mapNotNull {
    it?.convenience
  }

  /**
   * Stays null until a store with a non-null title resource arrives, then keeps the last such
   * resource.
   */
  private fun Flow<ConvenienceStore?>.titleRes() = filterNotNull().mapNotNull {
    it.titleRes
  }
}
