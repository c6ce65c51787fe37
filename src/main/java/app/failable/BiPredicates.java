package app.failable;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableBiPredicate;

/**
 * Utility functions for working with FailableBiPredicates: and, or and negate.
 */
public final class BiPredicates {

    private BiPredicates() {
    }

    public static FailableBiPredicate and(final FailableBiPredicate first, final FailableBiPredicate second) {
        Objects.requireNonNull(second);
        return new ChainedBiPredicate(first, second);
    }

    public static FailableBiPredicate or(final FailableBiPredicate first, final FailableBiPredicate second) {
        Objects.requireNonNull(second);
        return new ComposedBiPredicate(first, second);
    }

    public static FailableBiPredicate negate(final FailableBiPredicate p) {
        return new BiPredicateWrapper(p);
    }

    /**
     * The negation of p.
     */
    public static boolean testWrapped(final FailableBiPredicate p, final Object t, final Object u) {
        try {
            return !p.test(t, u);
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * first and second; second is not tested when first is false.
     */
    public static boolean testChained(final FailableBiPredicate first, final FailableBiPredicate second, final Object t, final Object u) {
        try {
            return first.test(t, u) && second.test(t, u);
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * first or second; second is not tested when first is true.
     */
    public static boolean testComposed(final FailableBiPredicate first, final FailableBiPredicate second, final Object t, final Object u) {
        try {
            return first.test(t, u) || second.test(t, u);
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    // throws the given throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
