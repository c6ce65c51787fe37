package app.function;

/**
 * Declares no methods, so it cannot be a lambda target.
 */
public interface ThrowingBiPredicate<T1, T2> {
}
