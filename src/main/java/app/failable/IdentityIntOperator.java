/*
 * Singleton int operator that returns its input unchanged: applyAsInt goes through
 * IntOperators.applyIdentity, which returns the value as is, so 7 yields 7. andThen and compose
 * reject a null argument through IntOperators and wrap this instance in a new combined operator.
 */
package app.failable;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

/**
 * IntOperator that always returns the given value.
 */
public final class IdentityIntOperator implements FailableIntUnaryOperator {

    public static final IdentityIntOperator INSTANCE = new IdentityIntOperator();

    private IdentityIntOperator() {
        // hidden constructor
    }

    @Override
    public FailableIntUnaryOperator andThen(final FailableIntUnaryOperator after) {
        return IntOperators.andThen(this, after);
    }

    @Override
    public final int applyAsInt(final int value) {
        return IntOperators.applyIdentity(value);
    }

    @Override
    public FailableIntUnaryOperator compose(final FailableIntUnaryOperator before) {
        return IntOperators.compose(this, before);
    }
}
