package jp.velmero.feature.charge.credit_card.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.extensions.applyTransitionAnimation
import app.links.TransitionType
import app.payment2.PaymentViewModel

/*
 * Names ChargeCreditActivity uses for members that stand elsewhere under another name.
 */

/** Errors of the charge's requests, which the activity shows. */
val PaymentViewModel.error get() = apiErrors

/** The toolbar type a step asks for (its postErrorResult code). */
val PaymentViewModel.typeToolBarWhenChargeCreditDetail get() = errorCode

/** The toolbar title a step asks for (its postErrorResult message). */
val PaymentViewModel.titleTooBarWhenChargeCreditDetail get() = errorMessage

val ChargeCreditActivity.binding get() = viewBinding

/** Shows [fragment] in the frame [id], kept on the back stack under [tag], with the [animateType] transition. */
fun AppCompatActivity.replaceFragment(id: Int, fragment: Fragment, tag: String, animateType: TransitionType) {
    if (isFinishing || isDestroyed) return
    val ft = supportFragmentManager.beginTransaction()
    applyTransitionAnimation(ft, animateType)
    ft.addToBackStack(tag)
    ft.replace(id, fragment, tag)
    ft.commit()
}
