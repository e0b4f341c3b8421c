package _COROUTINE;

import annotations.NonNull2;

/**
 * Each method builds a new Exception, so the stack it captures is taken at the moment of that
 * call.
 */
public final class a_2 {

    /** Builds an artificial stack frame labelled with the simple name of {@link c}. */
    @NonNull2
    public final StackTraceElement a() {
        return b_2.a(new Exception(), c.class.getSimpleName());
    }

    /** Builds an artificial stack frame labelled with the simple name of {@link d_2}. */
    @NonNull2
    public final StackTraceElement b() {
        return b_2.a(new Exception(), d_2.class.getSimpleName());
    }

}
