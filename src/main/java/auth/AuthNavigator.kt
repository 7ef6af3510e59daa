package auth

/**
 * The log-in screen's name for the card-step navigator (LoginActivity's "already have a card",
 * register a new member, authenticate a card): the one role navigation.AuthNavigator, which
 * app.register.RegisterAuthNavigator implements.
 */
typealias AuthNavigator = navigation.AuthNavigator
