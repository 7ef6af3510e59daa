package unsubscriptionwithdraw

import unsubscription.term.TermOfUnsubscriptionViewModel

/**
 * The withdraw screen checks the unsubscription conditions again with the terms screen's view
 * model (the app's module defines no other for it): one class under the name the screen imports.
 */
typealias UnsubscriptionWithdrawViewModel = TermOfUnsubscriptionViewModel
