/*
 * Forwards any stream error to the owner's showApiError for display.
 */
package app.campaign.birthday

class ErrorHandler(
    private val owner: CampaignEmailFragment
) :
    Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) {
        owner.showApiError(p1)
    }

}
