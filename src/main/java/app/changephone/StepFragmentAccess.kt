package app.changephone

import app.databinding.ChangePhoneBinding
import app.databinding.ConfirmCodeBinding

/*
 * The static accessors R8 made for the phone-change steps' helpers (`Fragment.binding(owner)`,
 * `Fragment.isFormValid(owner)`): each hands on to the fragment's own binding or check.
 */

fun ChangePhoneNumberFragment.Companion.binding(owner: ChangePhoneNumberFragment): ChangePhoneBinding =
    owner.viewBinding as ChangePhoneBinding

fun ChangePhoneNumberFragment.Companion.isFormValid(owner: ChangePhoneNumberFragment): Boolean =
    owner.isFormValid()

fun ConfirmCodeFragment.Companion.binding(owner: ConfirmCodeFragment): ConfirmCodeBinding =
    owner.viewBinding as ConfirmCodeBinding
