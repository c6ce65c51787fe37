/*
 * Contract for a fragment that may consume a back press, returning true when it handled it.
 */
package app.ui;

public interface BackPressable {
    public boolean onBackPressed();
}
