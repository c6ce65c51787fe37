/*
 * Singleton with a private constructor, so INSTANCE is the only instance created.
 */
package app.init;

public final class SharedState {

    public static final SharedState INSTANCE = new SharedState();

    private SharedState() {
    }
}
