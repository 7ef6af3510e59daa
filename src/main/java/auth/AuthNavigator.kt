package auth

/**
 * Leads from the log-in screen to the card steps of registration ("already have a card",
 * register a new member, authenticate a card). No class of the first commit implements it; the
 * registration area binds it.
 */
interface AuthNavigator {
    fun navigate()
}
