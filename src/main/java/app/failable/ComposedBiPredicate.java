/*
 * Pairs two FailableBiPredicates behind one test. test forwards first, second and both arguments
 * to BiPredicates.testComposed, leaving the way they combine to that helper. and, or and negate
 * build new predicates from this instance through BiPredicates, so compositions can be nested.
 */
package app.failable;

import org.apache.commons.lang3.function.FailableBiPredicate;

/**
 * Composes two BiPredicates into one.
 */
public final class ComposedBiPredicate implements FailableBiPredicate {

    /**
     * Stored as given; the constructor does no null check, so a null reaches testComposed
     * unchanged.
     */
    public final FailableBiPredicate first;
    public final FailableBiPredicate second;

    /**
     * Creates a new instance.
     *
     * @param first  The first BiPredicate.
     * @param second The second BiPredicate.
     */
    public ComposedBiPredicate(final FailableBiPredicate first, final FailableBiPredicate second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public FailableBiPredicate and(final FailableBiPredicate other) {
        return BiPredicates.and(this, other);
    }

    @Override
    public FailableBiPredicate negate() {
        return BiPredicates.negate(this);
    }

    @Override
    public FailableBiPredicate or(final FailableBiPredicate other) {
        return BiPredicates.or(this, other);
    }

    @Override
    public final boolean test(final Object t, final Object u) {
        return BiPredicates.testComposed(first, second, t, u);
    }
}
