/*
 * This is a single-method callback that receives a View with its ViewHolderInfo and returns a
 * boolean intercept decision.
 */
package ui.comment;

import android.view.View;

public interface InterceptListener {
    boolean intercept(View v,ViewHolderInfo info);
}
