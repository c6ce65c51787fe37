/*
 * A mutable holder of a position, a selected flag and an optional View. The one-argument
 * constructor leaves view null and selected false.
 */
package ui.comment;

import android.view.View;

public class ViewHolderInfo {
    public int position;
    public boolean selected;
    public View view;
    public ViewHolderInfo(int position) {
        this.position = position;
    }

    public ViewHolderInfo(int position, View view) {
        this.position = position;
        this.view = view;
    }
}
