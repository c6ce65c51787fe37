/*
 * Chains a two-argument failable function with a one-argument one. apply hands both stored
 * functions and its inputs to FailableBiFunctions.applyAndThenUnchecked, and andThen wraps this
 * whole chain with one more step through FailableBiFunctions.andThen.
 */
package app.failable;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;

/**
 * BiFunction that passes the result of function to after.
 */
public final class AndThenBiFunction implements FailableBiFunction {

    public final FailableBiFunction function;
    public final FailableFunction after;

    public AndThenBiFunction(final FailableBiFunction function, final FailableFunction after) {
        this.function = function;
        this.after = after;
    }

    @Override
    public FailableBiFunction andThen(final FailableFunction next) {
        return FailableBiFunctions.andThen(this, next);
    }

    @Override
    public final Object apply(final Object t, final Object u) {
        return FailableBiFunctions.applyAndThenUnchecked(function, after, t, u);
    }
}
