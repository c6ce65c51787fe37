package app.failable;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

/**
 * Utility functions for working with DoubleOperators.
 */
public final class DoubleOperators {

    private DoubleOperators() {
    }

    /**
     * Only after is null-checked. first runs, then after.
     */
    public static FailableDoubleUnaryOperator andThen(final FailableDoubleUnaryOperator first, final FailableDoubleUnaryOperator after) {
        Objects.requireNonNull(after);
        return new ComposedDoubleOperator(first, after);
    }

    /**
     * Only before is null-checked. before runs, then second.
     */
    public static FailableDoubleUnaryOperator compose(final FailableDoubleUnaryOperator second, final FailableDoubleUnaryOperator before) {
        Objects.requireNonNull(before);
        return new ComposedDoubleOperator(before, second);
    }

    /**
     * first runs, then second on its result.
     */
    public static double applyComposed(final FailableDoubleUnaryOperator first, final FailableDoubleUnaryOperator second, final double value) {
        try {
            return second.applyAsDouble(first.applyAsDouble(value));
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    public static double applyIdentity(final double value) {
        return value;
    }

    public static double applyZero(final double value) {
        return 0d;
    }

    // throws the given throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
