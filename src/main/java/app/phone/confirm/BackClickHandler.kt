package app.phone.confirm

import android.view.View
import navigation.flow.PhoneChangeStep

/**
 * クリック時に電話番号変更フローを [PhoneChangeStep.MAIN] ステップへ遷移させます。
 */
class BackClickHandler(
    private val viewModelHolder: ChangePhoneSuccessFragment,
) : (View) -> Unit {
    /**
     * クリックされたときに、ナビゲーションステップを [PhoneChangeStep.MAIN] に設定します。
     *
     * @param view クリックされた [View]。
     */
    override fun invoke(view: View) {
        // This always posts MAIN, whichever view was clicked.
        viewModelHolder.viewModel.postChangePhoneNav(PhoneChangeStep.MAIN)
    }
}
