/*
 * Singleton operator whose applyAsDouble delegates to DoubleOperators.applyZero. Its andThen and
 * compose combine it with another operator through DoubleOperators.
 */
package app.failable;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

/**
 * DoubleOperator that always returns 0.
 */
public final class ZeroDoubleOperator implements FailableDoubleUnaryOperator {

    public static final ZeroDoubleOperator INSTANCE = new ZeroDoubleOperator();
    /**
     * Keeps INSTANCE the only object of this class.
     */
    private ZeroDoubleOperator() {
        // hidden constructor
    }

    @Override
    public FailableDoubleUnaryOperator andThen(final FailableDoubleUnaryOperator after) {
        return DoubleOperators.andThen(this, after);
    }

    @Override
    public final double applyAsDouble(final double value) {
        return DoubleOperators.applyZero(value);
    }

    @Override
    public FailableDoubleUnaryOperator compose(final FailableDoubleUnaryOperator before) {
        return DoubleOperators.compose(this, before);
    }
}
