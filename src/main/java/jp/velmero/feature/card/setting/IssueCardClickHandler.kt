/*
 * Click handler for issuing a card: it shows the server's alert when issuing isn't allowed and
 * otherwise launches the next screen through koinService.
 */
package jp.velmero.feature.card.setting

import android.os.Bundle
import android.view.View

class IssueCardClickHandler(
    private val activity: SettingCardActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Only canIssue == 1 counts, so a null result or any other value blocks issuing.
        val isValidCode = activity.viewModel.issueOrActivateResult.value?.canIssue == 1
        if (!isValidCode) {
            // If either title or content is null, the handler returns without showing any dialog.
            val title = activity.viewModel.issueOrActivateResult.value?.title ?: return
            val message = activity.viewModel.issueOrActivateResult.value?.content ?: return
            activity.showAlertDialog(
                title = title,
                message = message,
                cancelable = true
            )
            return
        }
        val bundle = Bundle()
        val isLoaded = activity.viewModel.isLoaded
        // The flag is put only when true; otherwise the key is absent from the bundle.
        if (isLoaded) {
            bundle.putBoolean("IS_MAINTAIN_LOCK_CARD", isLoaded)
        }
        activity.koinService.launch(activity, bundle)
    }
}
