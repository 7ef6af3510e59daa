/*
 * Each call needs the fragment attached, since requireContext throws otherwise; the raw text goes
 * to the shared name-character validator without trimming.
 */
package app.campaign.birthday

import app.format.InputValidator

/**
 * 姓入力のエラー判定（InputValidator.validateNameCharacters）を Function1 として提供する。
 * Observable.map に渡され、入力のたびにエラーメッセージ文字列を返す。
 */
class LastNameErrorMapper(
    val fragment: AddressFormFragment,
) : Function1<String, String> {

    override fun invoke(value: String): String {
        val ctx = fragment.requireContext()
        return InputValidator.validateNameCharacters(ctx, value)
    }
}
