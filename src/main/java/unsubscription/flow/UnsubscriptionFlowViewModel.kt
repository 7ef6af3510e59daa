package unsubscription.flow

import app.sms2.BaseViewModel

/**
 * Shared by UnsubscriptionActivity and the unsubscription screens it hosts
 * (UnsubscriptionCompletedFragment takes it through activityViewModel). It carries only the
 * shared loading and error state of the flow.
 */
class UnsubscriptionFlowViewModel : BaseViewModel()
