package app.failable;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

/**
 * Utility functions for working with IntOperators.
 *
 * @param <E> The kind of thrown exception or error.
 */
@SuppressWarnings("unchecked")
public final class IntOperators<E extends Throwable> {
    static {
        // reads NOP when this class is loaded
        FailableIntUnaryOperator operator = FailableIntUnaryOperator.NOP;
    }

    /**
     * Gets the IntOperator that always returns the value it receives.
     *
     * @param <E> The kind of thrown exception or error.
     * @return The IntOperator that always returns the value it receives.
     */
    public static <E extends Throwable> FailableIntUnaryOperator<E> identity() {
        // Returns the one shared instance, not a new object.
        return IdentityIntOperator.INSTANCE;
    }

    /**
     * Gets the NOP instance.
     *
     * @param <E> The kind of thrown exception or error.
     * @return the NOP instance.
     */
    public static <E extends Throwable> FailableIntUnaryOperator<E> nop() {
        return FailableIntUnaryOperator.NOP;
    }

    /**
     * Only second is null-checked. A null first is not caught here.
     */
    public static FailableIntUnaryOperator andThen(final FailableIntUnaryOperator first, final FailableIntUnaryOperator second) {
        Objects.requireNonNull(second);
        return new AndThenIntOperator(first, second);
    }

    public static FailableIntUnaryOperator compose(final FailableIntUnaryOperator first, final FailableIntUnaryOperator second) {
        Objects.requireNonNull(second);
        return new ComposeIntOperator(first, second);
    }

    /**
     * first runs, then second. With first x + 1 and second x * 2, value 3 gives 8.
     */
    public static int applyAndThen(final FailableIntUnaryOperator first, final FailableIntUnaryOperator second, final int value) throws Throwable {
        return second.applyAsInt(first.applyAsInt(value));
    }

    /**
     * second runs, then first. With the same pair, 3 gives 3 * 2 = 6, then 7.
     */
    public static int applyCompose(final FailableIntUnaryOperator first, final FailableIntUnaryOperator second, final int value) throws Throwable {
        return first.applyAsInt(second.applyAsInt(value));
    }

    /**
     * A checked throwable escapes undeclared and unwrapped.
     */
    public static int applyAndThenUnchecked(final FailableIntUnaryOperator first, final FailableIntUnaryOperator second, final int value) {
        try {
            return applyAndThen(first, second, value);
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    public static int applyComposeUnchecked(final FailableIntUnaryOperator first, final FailableIntUnaryOperator second, final int value) {
        try {
            return applyCompose(first, second, value);
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Always 0. The try exists only because zeroInt declares Throwable.
     */
    public static int applyZero(final int value) {
        try {
            return zeroInt(value);
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    public static int applyIdentity(final int value) {
        try {
            return identityInt(value);
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    public static int identityInt(final int value) throws Throwable {
        return value;
    }

    public static int zeroInt(final int value) throws Throwable {
        return 0;
    }

    // throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is inferred as an unchecked type at call sites, so "throw rethrow(e)" compiles without
        // a throws clause.
        throw (T) thrown;
    }
}
