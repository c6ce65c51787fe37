/*
 * Chains two failable consumers. The static andThen builds the pair, and accept feeds one input to
 * both in order. The instance andThen makes this pair the first step of a new pair, so each added
 * consumer runs after all earlier ones.
 */
package app.failable;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableConsumer;

/**
 * FailableConsumer that passes its input to first, then to after.
 */
public final class AndThenConsumer implements FailableConsumer {

    public final FailableConsumer first;
    public final FailableConsumer after;

    private AndThenConsumer(final FailableConsumer first, final FailableConsumer after) {
        this.first = first;
        this.after = after;
    }

    /**
     * Only after is null-checked.
     */
    public static FailableConsumer andThen(final FailableConsumer first, final FailableConsumer after) {
        Objects.requireNonNull(after);
        return new AndThenConsumer(first, after);
    }

    @Override
    public final void accept(final Object t) {
        // If first throws, after does not run. Any Throwable, checked or not, leaves accept
        // unwrapped through rethrow, which never returns.
        try {
            first.accept(t);
            after.accept(t);
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public FailableConsumer andThen(final FailableConsumer next) {
        return andThen(this, next);
    }

    // throws the given throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
