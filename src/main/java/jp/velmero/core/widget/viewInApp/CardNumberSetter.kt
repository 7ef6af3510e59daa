package jp.velmero.core.widget.viewInApp

/**
 * Shows [number] (16 digits) on the card face: the row of the four number groups only (style 3),
 * the groups filled in (style 5). The name LinkCardSuccessFragment calls; MainCardView's own
 * cardNumber setter only stores the number until a style is applied.
 */
fun MainCardView.setCardNumber(number: String) {
    setCardContentType(3)
    cardNumber = number
    setCardContentType(5)
}
