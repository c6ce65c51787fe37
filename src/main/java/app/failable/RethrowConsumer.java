/*
 * Singleton consumer that casts its argument to Throwable and passes it to Failable.rethrow, so
 * accept never returns normally. An argument that is not a Throwable fails the cast with a
 * ClassCastException.
 */
package app.failable;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableConsumer;

/**
 * FailableConsumer that rethrows the throwable it receives.
 */
public final class RethrowConsumer implements FailableConsumer {

    public static final RethrowConsumer INSTANCE = new RethrowConsumer();
    private RethrowConsumer() {
    }
    @Override
    public final void accept(final Object throwable) {
        Failable.rethrow((Throwable) throwable);
    }

    @Override
    public FailableConsumer andThen(final FailableConsumer after) {
        return AndThenConsumer.andThen(this, after);
    }
}
