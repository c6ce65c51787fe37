/*
 * Wraps one FailableBiPredicate and sends each call through the BiPredicates helper. test passes
 * the wrapped predicate and both arguments to testWrapped. and, or and negate hand this wrapper to
 * the matching helper method, so wrapped predicates can be combined further.
 */
package app.failable;

import org.apache.commons.lang3.function.FailableBiPredicate;

/**
 * Wraps a single FailableBiPredicate.
 */
public final class BiPredicateWrapper implements FailableBiPredicate {

    public final FailableBiPredicate p;

    public BiPredicateWrapper(final FailableBiPredicate p) {
        this.p = p;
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
        return BiPredicates.testWrapped(p, t, u);
    }
}
