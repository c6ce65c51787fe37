/*
 * Singleton int operator that ignores its input: applyAsInt goes through IntOperators.applyZero,
 * which returns 0, so 42 yields 0. andThen and compose require a non-null partner and wrap this
 * instance in a new combined operator.
 */
package app.failable;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

/**
 * IntOperator that always returns 0.
 */
public final class ZeroIntOperator implements FailableIntUnaryOperator {
    public static final ZeroIntOperator INSTANCE = new ZeroIntOperator();

    private ZeroIntOperator() {
        // hidden constructor
    }

    @Override
    public FailableIntUnaryOperator andThen(final FailableIntUnaryOperator after) {
        return IntOperators.andThen(this, after);
    }

    @Override
    public final int applyAsInt(final int value) {
        return IntOperators.applyZero(value);
    }

    @Override
    public FailableIntUnaryOperator compose(final FailableIntUnaryOperator before) {
        return IntOperators.compose(this, before);
    }
}
