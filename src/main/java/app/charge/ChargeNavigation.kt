/*
 * Navigation states for charge; ChargeObvoTraResultHandler posts FINISH.name to navigationEvent as
 * a string.
 */
package app.charge

enum class ChargeNavigation {
    INIT,
    FINISH
}
