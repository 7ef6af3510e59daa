/*
 * Where the settings flow goes: its main screen or one specific setting screen.
 */
package app.models.card

enum class SettingsDestination {
    MAIN,
    GO_TO_ACCOUNT_SETTING,
    GO_TO_NOTIFICATION_SETTING,
    GO_TO_PASSCODE_SETTING
}
