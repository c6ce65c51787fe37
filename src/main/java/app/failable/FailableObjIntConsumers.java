package app.failable;

import org.apache.commons.lang3.function.FailableObjIntConsumer;

/**
 * Utility functions for working with FailableObjIntConsumers.
 *
 * @see FailableObjIntConsumer
 */
public final class FailableObjIntConsumers<T, E extends Throwable> {
    static {
        // reads NOP when this class is loaded
        FailableObjIntConsumer consumer = FailableObjIntConsumer.NOP;
    }

    /**
     * Gets the NOP instance.
     *
     * @param <T> the first type of the arguments to the consumer
     * @param <E> The kind of thrown exception or error.
     * @return the NOP instance.
     */
    @SuppressWarnings("unchecked")
    public static <T, E extends Throwable> FailableObjIntConsumer<T, E> nop() {
        // Unchecked cast; all type arguments share the one NOP instance.
        return FailableObjIntConsumer.NOP;
    }

    /**
     * acceptChecked has an empty body, so this returns normally for any input. The try exists only
     * because of the declared Throwable.
     */
    public static void acceptUnchecked(final Object t, final int value) {
        try {
            acceptChecked(t, value);
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    public static void acceptChecked(final Object t, final int value) throws Throwable {
    }

    // throws the given throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is inferred as an unchecked type at call sites, so the throwable escapes undeclared
        // and unwrapped.
        throw (T) thrown;
    }
}
