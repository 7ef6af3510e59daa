package app.chargeapp

import androidx.lifecycle.ViewModel

/**
 * Missing from the first commit; only app/di's DataModuleHolder names it (no screen of the first
 * commit injects it), so it has no members.
 */
class ChargeAppViewModel : ViewModel()
