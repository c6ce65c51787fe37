package app.model2;

/**
 * Told by LoginInfoModel.notifyListeners when the login has been cleared.
 */
public interface LoginListener {
    void onLoginInfoCleared();
}
