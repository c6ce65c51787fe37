package app.failable;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;

/**
 * Utility functions for working with FailableBiFunction.
 */
public final class FailableBiFunctions<T, U, R, E extends Throwable> {
    static {
        // reads NOP when this class is loaded
        FailableBiFunction function = FailableBiFunction.NOP;
    }

    /**
     * Gets the NOP instance.
     *
     * @param <T> the type of the input to the function
     * @param <U> the type of the input to the function
     * @param <R> the type of the result of the function
     * @param <E> The kind of thrown exception or error.
     * @return the NOP type instance.
     */
    @SuppressWarnings("unchecked")
    public static <T, U, R, E extends Throwable> FailableBiFunction<T, U, R, E> nop() {
        // Unchecked cast; every type combination shares the one NOP instance.
        return FailableBiFunction.NOP;
    }

    /**
     * Only after is null-checked here, so a null after fails at build time.
     */
    public static FailableBiFunction andThen(final FailableBiFunction function, final FailableFunction after) {
        Objects.requireNonNull(after);
        return new AndThenBiFunction(function, after);
    }

    public static Object applyAndThen(final FailableBiFunction function, final FailableFunction after,
            final Object t, final Object u) throws Throwable {
        // function runs first, and its result becomes the only input to after.
        return after.apply(function.apply(t, u));
    }

    /**
     * Always returns null and ignores both arguments. The try exists only because applyNull
     * declares Throwable.
     */
    public static Object applyDefault(final Object t, final Object u) {
        try {
            return applyNull(t, u);
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * A checked throwable escapes as itself, unwrapped and undeclared.
     */
    public static Object applyAndThenUnchecked(final FailableBiFunction function, final FailableFunction after,
            final Object t, final Object u) {
        try {
            return applyAndThen(function, after, t, u);
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    public static Object applyNull(final Object t, final Object u) throws Throwable {
        return null;
    }

    // throws the given throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is inferred as an unchecked type at call sites, so callers write "throw rethrow(e)"
        // and the compiler sees every path end.
        throw (T) thrown;
    }
}
