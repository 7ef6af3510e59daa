package jp.velmero.feature.card.setting

import android.os.Bundle
import android.view.View
import app.dialog.DialogLauncher

class IssueCardClickHandler(
    private val activity: SettingCardActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Only canIssue == 1 proceeds. A null result counts as not issuable.
        val isValidCode = activity.getViewModel().issueOrActivateResult.value?.canIssue == 1
        if (!isValidCode) {
            // If either the title or the content is missing, no dialog appears and the click does
            // nothing.
            val title = activity.getViewModel().issueOrActivateResult.value?.title ?: return
            val message = activity.getViewModel().issueOrActivateResult.value?.content ?: return
            DialogLauncher.show(
                activity,
                title = title,
                message = message,
                isCancelable = true
            )
            return
        }
        val bundle = Bundle()
        val isLoaded = activity.getViewModel().isLoaded
        if (isLoaded) {
            // The flag is put only when true, so it is either present as true or absent.
            bundle.putBoolean("IS_MAINTAIN_LOCK_CARD", isLoaded)
        }
        activity.koinService.openIssueCard(activity, bundle)
    }
}
