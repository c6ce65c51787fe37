/*
 * Shared operator whose applyAsDouble delegates to DoubleOperators.applyIdentity. andThen and
 * compose build combined operators through DoubleOperators with this instance as one side.
 */
package app.failable;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

/**
 * IdentityDoubleOperator that always returns the given value.
 */
public final class IdentityDoubleOperator implements FailableDoubleUnaryOperator {

    public static final IdentityDoubleOperator INSTANCE = new IdentityDoubleOperator();
    /**
     * Private, so INSTANCE is the only object of this class and reference checks against it hold.
     */
    private IdentityDoubleOperator() {
        // hidden constructor
    }
    @Override
    public FailableDoubleUnaryOperator andThen(final FailableDoubleUnaryOperator after) {
        return DoubleOperators.andThen(this, after);
    }

    @Override
    public final double applyAsDouble(final double value) {
        return DoubleOperators.applyIdentity(value);
    }

    @Override
    public FailableDoubleUnaryOperator compose(final FailableDoubleUnaryOperator before) {
        return DoubleOperators.compose(this, before);
    }
}
