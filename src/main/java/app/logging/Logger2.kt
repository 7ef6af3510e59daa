/*
 * Base logger whose isLoggable accepts levels at or above its own; for example, INFO accepts
 * ERROR.
 */
package app.logging

abstract class Logger2 constructor(internal val level: LogLevel) {

    fun isLoggable(lvl: LogLevel): Boolean = level <= lvl
}
