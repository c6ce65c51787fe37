package app.function;

/**
 * Predicate whose test may throw a checked Exception.
 */
public interface ThrowingPredicate<T> {

    boolean test(T t) throws Exception;
}
