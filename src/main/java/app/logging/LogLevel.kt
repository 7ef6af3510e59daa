/*
 * Levels are ordered by declaration, and Logger2 compares them, so reordering changes filtering.
 */
package app.logging

enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE
}
