/*
 * Drives the campaign card flow inside DorvoTorActivity. Each step name that arrives swaps the
 * fragment in frameLayoutObvoTraCampaign and adjusts the toolbar title, toolbar type, or both.
 * Every swap slides to the left and is tagged with the new fragment's simple class name. Two steps
 * leave the screen instead of swapping content, and one only resets the toolbar.
 */
package app.card.top

import android.os.Bundle
import androidx.lifecycle.Observer
import app.campaign.birthday.AddressFormFragment
import app.campaign.birthday.BirthdayCampaignFragment
import app.campaign.birthday.DorvoTorNoteFragment
import app.campaign.birthday.CampaignEmailFragment
import app.campaign.birthday.ConfirmCodeSmsFragment
import app.campaign.birthday.RegisterNumberFragment
import app.campaign.birthday.TaskDorvoTorFragment
import app.dorvotor.DorvoTorFragment
import app.dorvotor.ConfirmDorvoTorTypeFragment
import app.extensions.replaceFragment
import app.links.TransitionType
import app.toolbar.ToolbarHostActivity
import jp.velmero.R
import jp.velmero.feature.card.seven_bank_campaign.DorvoTorActivity
import navigation.flow.DorvoTorStep

/**
 * Observes campaign card steps and swaps the hosted fragment and toolbar state accordingly.
 */
class DorvoTorTaskObserver(
    private val activity: DorvoTorActivity
) : Observer<String?> {

    /**
     * Steps arrive as DorvoTorStep names; a null or unknown string falls through to the no-op
     * branch.
     */
    override fun onChanged(step: String?) {
        // Matching is done on DorvoTorStep names as strings, so the emitted value must equal an
        // enum name exactly, including letter case.
        when (step) {
            // The card design code is read from the view model at the moment the step arrives; if
            // the LiveData has no value yet, a null string is stored under the argument key.
            DorvoTorStep.LIST_TASK_CAMPAIGN_CARD.name -> {
                activity.replaceFragment(
                    id = R.id.frameLayoutObvoTraCampaign,
                    fragment = TaskDorvoTorFragment().apply {
                        arguments = Bundle().apply {
                            putString(
                                "extra-card-design-code",
                                this@DorvoTorTaskObserver.activity.viewModel.cardDesignLiveData.value?.designCode
                            )
                        }
                    },
                    tag = TaskDorvoTorFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
            }

            // This step and TASK_MAIL set the same email registration title, though they show
            // different fragments.
            DorvoTorStep.CONFIRM_SMS.name -> {
                (activity.binding as ToolbarHostActivity).toolbar.setTitleTooBar(
                    activity.resources.getString(R.string.text_email_address_registration)
                )
                activity.replaceFragment(
                    id = R.id.frameLayoutObvoTraCampaign,
                    fragment = ConfirmCodeSmsFragment(),
                    tag = ConfirmCodeSmsFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
            }

            DorvoTorStep.TASK_MAIL.name -> {
                (activity.binding as ToolbarHostActivity).toolbar.setTitleTooBar(
                    activity.resources.getString(R.string.text_email_address_registration)
                )
                activity.replaceFragment(
                    id = R.id.frameLayoutObvoTraCampaign,
                    fragment = CampaignEmailFragment(),
                    tag = CampaignEmailFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
            }

            DorvoTorStep.TASK_ADDRESS.name -> {
                (activity.binding as ToolbarHostActivity).toolbar.setTitleTooBar(
                    activity.resources.getString(R.string.text_title_toolbar_identify_address)
                )
                activity.replaceFragment(
                    id = R.id.frameLayoutObvoTraCampaign,
                    fragment = AddressFormFragment(),
                    tag = AddressFormFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
            }

            // Besides the title, this step switches the toolbar to type 2. Steps that set only a
            // title leave the type as it was, so moving from here to one of them keeps type 2.
            DorvoTorStep.TASK_NOTE.name -> {
                (activity.binding as ToolbarHostActivity).toolbar.setTitleTooBar(
                    activity.resources.getString(R.string.text_check_the_note)
                )
                (activity.binding as ToolbarHostActivity).toolbar.setTypeToolBar(2)
                // The title and type are set before this swap, whereas
                // PUBLISH_CARD_CONFIRM_LIST_TASK and CONFIRM_CARD_TYPE change the type after
                // theirs.
                activity.replaceFragment(
                    id = R.id.frameLayoutObvoTraCampaign,
                    fragment = DorvoTorNoteFragment(),
                    tag = DorvoTorNoteFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
            }

            DorvoTorStep.TASK_REGISTER_NUMBER.name -> {
                (activity.binding as ToolbarHostActivity).toolbar.setTitleTooBar(
                    activity.resources.getString(R.string.text_registration_number_new)
                )
                activity.replaceFragment(
                    id = R.id.frameLayoutObvoTraCampaign,
                    fragment = RegisterNumberFragment(),
                    tag = RegisterNumberFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
            }

            // The toolbar type changes to 3 after the swap, and the title stays as it was last
            // set.
            DorvoTorStep.PUBLISH_CARD_CONFIRM_LIST_TASK.name -> {
                activity.replaceFragment(
                    id = R.id.frameLayoutObvoTraCampaign,
                    fragment = DorvoTorFragment(),
                    tag = DorvoTorFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
                (activity.binding as ToolbarHostActivity).toolbar.setTypeToolBar(3)
            }

            DorvoTorStep.TASK_BIRTH_DAY.name -> {
                (activity.binding as ToolbarHostActivity).toolbar.setTitleTooBar(
                    activity.resources.getString(R.string.text_confirmation_of_date_of_birth)
                )
                activity.replaceFragment(
                    id = R.id.frameLayoutObvoTraCampaign,
                    fragment = BirthdayCampaignFragment(),
                    tag = BirthdayCampaignFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
            }

            // Type 0 is applied after the card type confirmation is shown; GO_TO_SETTING_MAIN also
            // uses 0.
            DorvoTorStep.CONFIRM_CARD_TYPE.name -> {
                activity.replaceFragment(
                    id = R.id.frameLayoutObvoTraCampaign,
                    fragment = ConfirmDorvoTorTypeFragment(),
                    tag = ConfirmDorvoTorTypeFragment::class.java.simpleName,
                    animateType = TransitionType.SLIDE_TO_LEFT
                )
                (activity.binding as ToolbarHostActivity).toolbar.setTypeToolBar(0)
            }

            // The stack holder is injected on first use; it brings back the existing MainActivity.
            DorvoTorStep.FINISH_ALL.name -> {
                // Unlike FINISH_ACTIVITY, this branch does not call finish itself; leaving the
                // flow depends on the app service call.
                activity.appService.navigateToMainFromTelsaVo(activity)
            }

            DorvoTorStep.FINISH_ACTIVITY.name -> {
                // Closes this activity without making any navigation call.
                activity.finish()
            }

            // No fragment is replaced, so the current content stays while the title is changed and
            // the toolbar is reset to type 0.
            DorvoTorStep.GO_TO_SETTING_MAIN.name -> {
                (activity.binding as ToolbarHostActivity).toolbar.setTitleTooBar(
                    activity.resources.getString(R.string.text_seven_bank_campaign_title)
                )
                (activity.binding as ToolbarHostActivity).toolbar.setTypeToolBar(0)
            }

            else -> Unit
        }
    }
}
