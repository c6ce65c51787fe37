package app.function;

/**
 * Declares no methods, so it cannot be a lambda target.
 */
public interface ThrowingPredicate<T> {

}
