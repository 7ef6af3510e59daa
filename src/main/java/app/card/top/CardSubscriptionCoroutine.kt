/*
 * Rebuilds the charge-option rows from the view model's setting state each time the fragment
 * reaches STARTED. run suspends inside repeatOnLifecycle, so it must be called from a coroutine
 * and does not return until the lifecycle is destroyed.
 */
package app.card.top

import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.databinding2.HomeFragmentBinding
import app.databinding2.ViewTopOptionBinding
import app.card.ui.ClickDispatcher

class CardSubscriptionCoroutine(
    private val fragment: CardFragment
) {

    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The current value is read once per STARTED pass, not collected.
            val methods = fragment.viewModel.settingState.value
            val binding = fragment.viewBinding as HomeFragmentBinding
            binding.chargeButtonLayout.apply {
                // Clearing first keeps each new pass from stacking duplicate rows.
                removeAllViews()
                val inflater = LayoutInflater.from(fragment.requireContext())
                methods.map { method ->
                    ViewTopOptionBinding.inflate(inflater, this, false).run {
                        // Each row carries its method as its tag and shares the same
                        // ClickDispatcher.
                        root.tag = method
                        root.setOnClickListener(ClickDispatcher(fragment, 9))
                        // The triple's first, second and third items are used as icon, header and
                        // description resources.
                        val topResIds = method.getTopResIds()
                        mImgIcon.setImageResource(topResIds.first)
                        mTvHeader.setText(topResIds.second)
                        mTvDescription.setText(topResIds.third)
                        root
                    }
                }.forEach { addView(it) }
            }
        }
    }
}
