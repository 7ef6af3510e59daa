package app.company

import androidx.fragment.app.FragmentActivity

/** Opens the withdrawal (unsubscription) flow; the settings tab's "withdraw" link calls it. */
interface CompanyInfoService {
    fun launch(fromActivity: FragmentActivity)
}
