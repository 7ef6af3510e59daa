/*
 * Holds the phone-number confirmation state: the entered number, a validity flag derived from it,
 * and a one-shot stream that signals the code was sent. sendOtp passes the work to SendOtp, which
 * sets the inherited loading and apiErrors state and emits into otpSentEvents.
 */
package app.charge.bratenex

import androidx.lifecycle.viewModelScope
import app.contracts.BratenexRepository
import app.sms2.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PhoneNumberConfirmationViewModel(val repository: BratenexRepository) : BaseViewModel() {
    val phoneNumberInput = MutableStateFlow<String?>(null)
    val phoneNumberFlow = phoneNumberInput.asStateFlow()

    /**
     * Null or blank input, including the initial null, maps to false; Eagerly starts collecting at
     * creation, so the flag is current before anyone observes it.
     */
    val isPhoneNumberValid: StateFlow<Boolean> = phoneNumberFlow.map { !it.isNullOrBlank() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Has no replay, so an emission made while nothing is collecting is lost.
     */
    val otpSentEvents = MutableSharedFlow<Boolean>()
    val otpSentFlow = otpSentEvents.asSharedFlow()

    /** Sends the SMS code (mirai/send-otp); otpSentFlow emits once it is sent. */
    suspend fun sendOtp() = SendOtp(this).sendOtp()

}
