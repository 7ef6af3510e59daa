/*
 * Contract for a screen that can reload its content on request.
 */
package app.sms2

interface Refreshable {
    fun refresh()
}
