/*
 * Runs a three-page tutorial in the registration flow and then moves on to card confirmation.
 * setupViews builds the page list, gives it to TutorialPagerAdapter on the ViewPager2, links
 * CircleIndicator to the pager and registers a page-change listener that receives this fragment.
 * loadData turns throttled taps on tvNext into page steps, and on the last page into navigation.
 * observeData reacts to the shared RegisterViewModel: a card-issued event sets isCardIssued and
 * relabels tvNext, and errors go to showApiError.
 */
package jp.velmero.feature.auth.register.tutorial

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.i1_2
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.sms2.BaseSmsFragment
import app.sms2.BaseViewModel
import databinding.TutorialBinding
import app.format.NotifyObserver
import app.format.ViewClickSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import jp.velmero.core.data.models.TutorialModel
import jp.velmero.core.widget.circleIndicator.CircleIndicator
import jp.velmero.core.widget.viewInApp.BottomButton
import navigation.flow.ScreenCode
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.register.RegisterViewModel
import tutorial.TutorialPageChangeListener
import tutorial.TutorialPagerAdapter
import java.util.concurrent.TimeUnit

class TutorialFragment : BaseSmsFragment<TutorialBinding, RegisterViewModel>() {

    /**
     * Assigned only in setupViews, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: TutorialPagerAdapter
    /**
     * Public and set to true only by the card-issued observer; nothing in this class resets it to
     * false.
     */
    var isCardIssued = false

    override val viewModel: RegisterViewModel by activityViewModel()

    private val tutorialList = ArrayList<TutorialModel>()

    /**
     * Each read wraps the current viewModel in an already initialized Lazy, so reading it also
     * resolves the activityViewModel delegate.
     */
    val viewModelLazy: Lazy<RegisterViewModel> get() = lazyOf(viewModel)

    override fun setupViews() {
        (binding as TutorialBinding).tvNext.isSelected = true
        // Cleared first so that running setupViews again still leaves exactly three pages rather
        // than six.
        tutorialList.clear()
        tutorialList.add(
            TutorialModel(
                R.drawable.ic_bg_tutorial_1,
                resources.getString(R.string.text_tutorial_description_1)

            )
        )
        tutorialList.add(
            TutorialModel(
                R.drawable.ic_bg_tutorial_2,
                resources.getString(R.string.text_tutorial_description_2)
            )
        )
        tutorialList.add(
            TutorialModel(
                R.drawable.ic_bg_tutorial_3,
                resources.getString(R.string.text_tutorial_description_3)
            )
        )

        // Built only after all three pages have been added, so the pager starts with the full
        // list.
        mAdapter = TutorialPagerAdapter(tutorialList)

        (binding as TutorialBinding).viewPager.adapter = mAdapter
        (binding as TutorialBinding).circleIndicator.setViewPager((binding as TutorialBinding).viewPager)

        (binding as TutorialBinding).viewPager.registerOnPageChangeCallback(TutorialPageChangeListener(this))

    }

    override fun observeData() {
        // Observed with the fragment as lifecycle owner. The button is relabelled with the
        // issuance-complete text, but the tap handler below still acts on the page position alone.
        viewModel.cardIssuedEvent.observe(this, NotifyObserver {
            isCardIssued = true
            tutorialBinding().tvNext.setButtonSelected(true)
            tutorialBinding().tvNext.setContent(resources.getString(R.string.button_issuance_complete))
        })
        viewModel.errorEvent.observe(this, NotifyObserver<Throwable> { error ->
            handleError(error)
        })

    }

    override fun loadData() {
        addDisposable {
            val viewClick = tutorialBinding().tvNext.viewClick
            // Ignore repeated taps within one second
            Observable.create(ViewClickSubscriber(viewClick))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Positions map one to one: on page 0 a tap smooth-scrolls to page 1, and on
                    // page 1 it scrolls to page 2. On page 2 it navigates, and any other position
                    // does nothing.
                    val currentPosition = tutorialBinding().viewPager.currentItem
                    if (currentPosition == 0) {
                        (binding as TutorialBinding).viewPager.setCurrentItem(1, true)
                    } else if (currentPosition == 1) {
                        (binding as TutorialBinding).viewPager.setCurrentItem(2, true)
                    } else if (currentPosition == 2) {
                        // Tells the view model about CONFIRM_CARD before the nav controller moves
                        // along the tutorial-to-confirm-card action.
                        viewModel.onNavigate(ScreenCode.CONFIRM_CARD)
                        findNavController().navigate(R.id.action_tutorial_fragment_to_confirm_card_fragment)
                    }
                }
        }

    }

    override fun createBinding(inflater: LayoutInflater): TutorialBinding {
        val view = inflater.inflate(R.layout.fragment_tutorial, null, false)
        // Id of the view checked last, reported if it is missing
        var missingId = R.id.circleIndicator
        val circleIndicator = i1_2.l(view, R.id.circleIndicator) as CircleIndicator?
        if (circleIndicator != null) {
            missingId = R.id.tvNext
            val tvNext = i1_2.l(view, R.id.tvNext) as BottomButton?
            if (tvNext != null) {
                missingId = R.id.viewPager
                val viewPager = i1_2.l(view, R.id.viewPager) as ViewPager2?
                if (viewPager != null) {
                    // All three checked views go into the binding. The root must be a
                    // ConstraintLayout, or the cast throws ClassCastException.
                    return TutorialBinding(view as ConstraintLayout, circleIndicator, tvNext, viewPager)
                }
            }
        }
        // For example, if tvNext is absent, missingId still holds R.id.tvNext and the exception
        // names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /** Errors of the card issuance are shown as any API error is. */
    private fun handleError(error: Throwable) = showApiError(error)

    /**
     * Casts on every call, so it throws ClassCastException if binding holds a different type.
     */
    private fun tutorialBinding(): TutorialBinding {
        return binding as TutorialBinding
    }

}
