package app.payment2

/**
 * The credit-card charge screen's view model (ChargeCreditActivity): the same class as its
 * fragments' activity-scoped PaymentViewModel, so the activity and its fragments share one
 * instance (its steps, amount, cards, payment URL and result).
 */
typealias CreditViewModel = PaymentViewModel
