/*
 * Composes two failable int operators. applyAsInt gives first, second and the value to
 * IntOperators.applyAndThenUnchecked. andThen and compose give this pair and the new operator to
 * IntOperators.
 */
package app.failable;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

/**
 * IntOperator that runs first, then second.
 */
public final class AndThenIntOperator implements FailableIntUnaryOperator {

    public final FailableIntUnaryOperator first;
    public final FailableIntUnaryOperator second;

    public AndThenIntOperator(final FailableIntUnaryOperator first, final FailableIntUnaryOperator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public FailableIntUnaryOperator andThen(final FailableIntUnaryOperator after) {
        return IntOperators.andThen(this, after);
    }

    @Override
    public final int applyAsInt(final int value) {
        return IntOperators.applyAndThenUnchecked(first, second, value);
    }

    @Override
    public FailableIntUnaryOperator compose(final FailableIntUnaryOperator before) {
        // before goes in the same argument slot that andThen uses for after, so
        // IntOperators.compose decides the order.
        return IntOperators.compose(this, before);
    }
}
