/*
 * Whatever value arrives is ignored, so any success of the subscribed stream resets the e-mail
 * timer: the countdown first, then the stored start time.
 */
package app.campaign.birthday

/**
 * メール送信成功後のタイマーリセット。カウントダウンを即時 0 にして
 * リポジトリ側の永続化キーを削除し、次回送信可能までの時間を 0 にする。
 * subscribeBy の onSuccess に渡す。
 */
class CountdownResetAction(
    val fragment: ConfirmCodeSmsFragment,
) : Function1<Any, Unit> {

    override fun invoke(unusedCard: Any) {
        fragment.viewModel.startCountdown(0L)
        val viewModel = fragment.viewModel
        viewModel.timerCountdownRepository.clearTime("KEY_TIME_EMAIL_START_COUNT_DOWN")
    }
}
