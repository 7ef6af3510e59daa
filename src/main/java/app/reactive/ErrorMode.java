/*
 * Three error-handling modes, declared as constants with no behavior of their own.
 */
package app.reactive;

public enum ErrorMode {
    IMMEDIATE,
    BOUNDARY,
    END
}
