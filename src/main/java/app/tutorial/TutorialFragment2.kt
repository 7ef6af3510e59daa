/*
 * Shows a three-page tutorial in a ViewPager2 with one button. The button advances through the
 * pages and, on the last page, asks the activity-shared LinkCardViewModel to move to
 * LINK_CARD_CONFIRM. setupViews builds the three pages, attaches the adapter and indicator, and
 * registers TutorialPageChangeListener to relabel the button. loadData wires throttled clicks,
 * observeData forwards API errors to showApiError, and onResume posts service code 3 with the
 * tutorial title.
 */
package app.tutorial

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.databinding.TutorialFragmentBinding
import app.format.NotifyObserver
import app.format.ViewClickSubscriber
import app.linkcard.LinkCardViewModel
import app.linkcard.LinkCardStepFragment as BaseSmsFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import jp.velmero.core.data.models.TutorialModel
import navigation.flow.LinkCardStep
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.concurrent.TimeUnit

/**
 * 教程页 Fragment（UI 层）
 * - 只负责 UI 相关逻辑与事件转发
 * - 所有导航通过 LinkCardViewModel.navigate(...) 触发
 */
class TutorialFragment2 : BaseSmsFragment<TutorialFragmentBinding>() {

    /**
     * Assigned in setupViews. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: TutorialAdapter

// Mark: UI items
 private val tutorialItems = ArrayList<TutorialModel>()

// Mark: ViewModel（与宿主 Activity 共享）
@get:JvmName("linkCardViewModel")
private val viewModel: LinkCardViewModel by activityViewModel()

    override fun createBinding(inflater: LayoutInflater): TutorialFragmentBinding {
        return TutorialFragmentBinding.inflate(inflater)
    }

    override fun loadData() {
        launchJob{
         // throttleFirst drops clicks that arrive within 1000 ms of an accepted one, so a quick
         // double tap advances only one page. Results are handled on the main thread because the
         // handler changes views.
         Observable.create(ViewClickSubscriber(binding.button.viewClick))
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Page 0 moves to 1 and page 1 moves to 2. Only page 2 triggers navigation, and
                // any other index does nothing.
                when (binding.viewPager.currentItem) {
                    0 -> binding.viewPager.setCurrentItem(1, true)
                    1 -> binding.viewPager.setCurrentItem(2, true)
                    2 -> viewModel.navigate(LinkCardStep.LINK_CARD_CONFIRM)
                }
            }        }

    }

    override fun getViewModel(): LinkCardViewModel = viewModel

    override fun observeData() {
        viewModel.apiErrors.observe(this, NotifyObserver { error ->
           showApiError(error)
        })
     }

    override fun onResume() {
        super.onResume()

        viewModel.postErrorResult(
            serviceCode = 3,
            serviceName = resources.getString(R.string.text_tutorial)
        )
    }

override fun setupViews() {
   binding.button.setSelected(true)
     // The order of the adds fixes the page order. Indexes 0, 1 and 2 must match the branches in
     // loadData and in TutorialPageChangeListener.
     tutorialItems.apply {
            add(
                TutorialModel(
                    imageId = R.drawable.ic_bg_tutorial_1,
                    description = resources.getString(R.string.text_tutorial_description_1)
                )
            )
            add(
                TutorialModel(
                    imageId = R.drawable.ic_bg_tutorial_2,
                    description = resources.getString(R.string.text_tutorial_description_2)
                )
            )
            add(
                TutorialModel(
                    imageId = R.drawable.ic_bg_tutorial_3,
                    description = resources.getString(R.string.text_tutorial_description_3)
                )
            )
        }
        adapter = TutorialAdapter(
            tutorialItems
        )
        // 绑定到 ViewPager
        binding.viewPager.adapter = adapter
        binding.indicator.setViewPager(binding.viewPager)

        // Page 监听
        binding.viewPager.registerOnPageChangeCallback(TutorialPageChangeListener(this@TutorialFragment2))

}

}
