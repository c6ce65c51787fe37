package app.failable;

import org.apache.commons.lang3.function.FailableObjLongConsumer;

/**
 * Utility functions for working with FailableObjLongConsumers.
 *
 * @see FailableObjLongConsumer
 */
public final class FailableObjLongConsumers<T, E extends Throwable> {
    static {
        // reads NOP when this class is loaded
        FailableObjLongConsumer consumer = FailableObjLongConsumer.NOP;
    }

    /**
     * Gets the NOP instance.
     *
     * @param <T> the first type of the arguments to the consumer
     * @param <E> The kind of thrown exception or error.
     * @return the NOP instance.
     */
    @SuppressWarnings("unchecked")
    public static <T, E extends Throwable> FailableObjLongConsumer<T, E> nop() {
        // Unchecked cast; all type arguments share the one NOP instance.
        return FailableObjLongConsumer.NOP;
    }

    /**
     * acceptChecked has an empty body, so this returns normally for any object and long. The try
     * exists only for the declared Throwable.
     */
    public static void acceptUnchecked(final Object t, final long value) {
        try {
            acceptChecked(t, value);
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    public static void acceptChecked(final Object t, final long value) throws Throwable {
    }

    // throws the given throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is inferred as an unchecked type at call sites, so the throwable escapes undeclared
        // and unwrapped.
        throw (T) thrown;
    }
}
