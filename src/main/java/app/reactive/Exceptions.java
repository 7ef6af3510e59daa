/*
 * Holds the shared TERMINATED sentinel that marks an error holder as closed, and wrapOrThrow,
 * which throws Errors, returns RuntimeExceptions unchanged and wraps any other Throwable in a new
 * RuntimeException.
 */
package app.reactive;

public final class Exceptions {

    public static final class TerminalSentinel extends Throwable {
        public TerminalSentinel() {
            super("No further exceptions");
        }

        @Override
        public final Throwable fillInStackTrace() {
            return this;
        }
    }

    public static RuntimeException wrapOrThrow(Throwable pE) {
        if (pE instanceof Error) {
            throw ((Error) pE);
        } else if (pE instanceof RuntimeException) {
            return (RuntimeException) pE;
        } else {
            return new RuntimeException(pE);
        }
    }


    // Sentinel stored once terminated; no further errors are accepted after it.
    public static final TerminalSentinel TERMINATED = new TerminalSentinel();

}
