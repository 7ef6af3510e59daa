package app.campaign.birthday

import android.util.Patterns
import jp.velmero.R

/**
 * Patterns.EMAIL_ADDRESS と空白チェックで判定し、合格なら "" を返す。
 */
class EmailValidator(
    val fragment: CampaignEmailFragment,
) : Function1<String, String> {
    override fun invoke(it: String): String {
        val ctx = fragment.requireContext()
        return when {
            // The blank check runs first, so whitespace-only input never reaches the pattern; both
            // failures give the same message.
            it.isBlank() -> ctx.getString(R.string.text_email_validate)
            !Patterns.EMAIL_ADDRESS.matcher(it).matches() ->
                ctx.getString(R.string.text_email_validate)
            else -> ""
        }
    }
}
