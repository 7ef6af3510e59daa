/*
 * Wraps a value with a flag recording whether it was consumed.
 */
package app.event

class Event<out T>(val content: T) {

    var hasBeenHandled = false
}
