/*
 * Collects navigation events from the card fragment's view model while the fragment is at least
 * STARTED, and turns each one into a screen launch, a message, or a confirmation dialog.
 * Collection runs inside repeatOnLifecycle, so it is cancelled when the fragment drops below
 * STARTED and starts again when it returns. Every event needs the fragment's host activity. The
 * navigation helpers are reached through the fragment's Lazy properties via value, so each one is
 * resolved only when an event first needs it.
 */
package app.card.top

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.DialogLauncher
import app.models.card.DepositMethod
import jp.velmero.R

class CardEventCollector(
    private val fragment: CardFragment
) {
    /**
     * This call suspends until the lifecycle is destroyed or the calling coroutine is cancelled,
     * because repeatOnLifecycle only returns then. Code placed after it in the same coroutine
     * waits that long, so launch it in its own coroutine.
     */
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.refreshFlow.collect { event ->
                val activity = fragment.activity ?: return@collect
                when (event) {
                    is NavigationEvent.NavigateRegisterCard -> {
                        fragment.todoNavLazy.value.open(activity, event.params)
                    }

                    is NavigationEvent.NavigateActivationCard -> {
                        fragment.designCardLazy.value.navigate(activity, event.params)
                    }

                    is NavigationEvent.NavigateCardTodoListCard -> {
                        fragment.todoActionLazy.value.navigate(activity, event.params)
                    }

                    is NavigationEvent.ShowMaintenance -> {
                        // A non-null event message takes priority. Otherwise the string resource
                        // defaultRes is resolved and shown.
                        val message = event.message ?: fragment.getString(event.defaultRes)
                        fragment.showMessage(message)
                    }

                    is NavigationEvent.NoNavigation -> {
                        // All four strings are read from resources for each event, so they follow
                        // the current configuration.
                        val title = fragment.resources.getString(R.string.alert_bratenex_cancel_application_on_top_title)
                        val message = fragment.resources.getString(R.string.alert_bratenex_cancel_application_on_top_message)
                        val positive = fragment.resources.getString(R.string.alert_bratenex_cancel_application_pos_button)
                        val negative = fragment.resources.getString(R.string.alert_bratenex_cancel_application_neg_button)
                        // The dialog is launched as not cancelable, so the outcome goes through
                        // RefreshListener's buttons.
                        DialogLauncher.show(
                            fragment,
                            title,
                            message,
                            positive,
                            negative,
                            RefreshListener(fragment),
                            cancelable = false
                        )
                    }

                    is NavigationEvent.NavigateByTransaction -> {
                        // Each branch hands its navigator an empty Bundle. Any transaction type
                        // not listed falls to else and does nothing.
                        when (event.transactionType) {
                            DepositMethod.DEPOSIT_MIRAI -> {
                                fragment.bratenexActionLazy.value.startBratenexCharge(activity, Bundle())
                            }

                            DepositMethod.DEPOSIT_SEVEN_BANK -> {
                                fragment.issuanceNavLazy.value.navigate(activity, Bundle())
                            }

                            DepositMethod.DEPOSIT_GIFT_CODE -> {
                                fragment.paymentNavLazy.value.navigate(activity, Bundle())
                            }

                            DepositMethod.DEPOSIT_PAY_EASY -> {
                                fragment.navLazy.value.navigate(activity, Bundle())
                            }

                            // The credit-card charge: saved cards, a new card, 3-D Secure.
                            DepositMethod.DEPOSIT_CREDIT_CARD -> {
                                // This screen is started directly by its explicit activity class
                                // rather than through one of the fragment's Lazy navigators.
                                activity.startActivity(android.content.Intent(activity, jp.velmero.feature.charge.credit_card.activities.ChargeCreditActivity::class.java))
                            }

                            else -> Unit
                        }
                    }

                    else -> Unit
                }
            }
        }
    }
}
