package jp.velmero.core.widget.viewInApp

/**
 * Shows [number] (16 digits) in the four groups of the card face (style 5), the other texts as
 * they were; the name LinkCardSuccessFragment calls (MainCardView's own cardNumber setter only
 * stores the number until a style is applied).
 */
fun MainCardView.setCardNumber(number: String) {
    cardNumber = number
    setCardContentType(5)
}
