package app.process;

import kotlin.internal.InlineOnly;

public final class ProcessHalter {

    /**
     * Exits the JVM with the given status; the throw is only reached if
     * System.exit returns.
     */
    private static @InlineOnly
    Void halt(int i) {
        System.exit(i);
        // The throw guarantees that no Void value is ever returned to a caller.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
