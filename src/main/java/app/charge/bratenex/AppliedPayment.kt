package app.charge.bratenex

import jp.velmero.core.data.models.responses.bratenex.PaymentHistoryModel

/** A repayment made, as the payment history lists it (GET mirai/payment-history). */
typealias AppliedPayment = PaymentHistoryModel
