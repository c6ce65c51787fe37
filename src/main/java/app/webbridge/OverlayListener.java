package app.webbridge;

/**
 * Receives the overlay events that OverlayListenerAdapter forwards.
 */
public interface OverlayListener {
    void onEvent();
}
