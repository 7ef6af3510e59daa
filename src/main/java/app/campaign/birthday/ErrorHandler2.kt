/*
 * Shows a subscription error on the email fragment as an API error. An argument that is not a
 * Throwable fails the cast.
 */
package app.campaign.birthday

class ErrorHandler2(private val presenter: CampaignEmailFragment) : (Any) -> Unit {
    override fun invoke(p1: Any) = presenter.showApiError(p1 as Throwable)
}
