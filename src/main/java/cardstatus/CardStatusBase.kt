/*
 * Declares an empty view model that adds nothing to BaseViewModel's behaviour.
 */
package cardstatus

import app.sms2.BaseViewModel

class CardStatusBase : BaseViewModel() {

}
