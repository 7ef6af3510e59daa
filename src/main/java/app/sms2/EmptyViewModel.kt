/*
 * View model that adds nothing to BaseViewModel, for screens that need none.
 */
package app.sms2

class EmptyViewModel : BaseViewModel()
