/*
 * Combines two FailableDoubleUnaryOperators into one operator. applyAsDouble passes first, second
 * and the input value to DoubleOperators.applyComposed. andThen and compose build further
 * operators from this one through DoubleOperators, so chains can grow one operator at a time.
 */
package app.failable;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

/**
 * Composes two DoubleOperators into one.
 */
public final class ComposedDoubleOperator implements FailableDoubleUnaryOperator {
    public final FailableDoubleUnaryOperator first;
    public final FailableDoubleUnaryOperator second;

    /**
     * Creates a new instance.
     *
     * @param first  The first DoubleOperator.
     * @param second The second DoubleOperator.
     */
    public ComposedDoubleOperator(final FailableDoubleUnaryOperator first, final FailableDoubleUnaryOperator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public FailableDoubleUnaryOperator andThen(final FailableDoubleUnaryOperator after) {
        return DoubleOperators.andThen(this, after);
    }

    /**
     * Hands the fields over in declaration order, first then second; the order in which they run
     * is decided by applyComposed.
     */
    @Override
    public final double applyAsDouble(final double value) {
        return DoubleOperators.applyComposed(first, second, value);
    }

    @Override
    public FailableDoubleUnaryOperator compose(final FailableDoubleUnaryOperator before) {
        return DoubleOperators.compose(this, before);
    }
}
