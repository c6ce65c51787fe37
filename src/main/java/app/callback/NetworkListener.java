package app.callback;

/**
 * Common parent of the network request listeners.
 */
public interface NetworkListener {
}
