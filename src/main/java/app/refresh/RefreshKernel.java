/*
 * Minimal handle on a refresh layout: its ViewGroup, plus offset, drag and header height setters
 * that return the kernel for chaining.
 */
package app.refresh;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface RefreshKernel {
    @NonNull
    ViewGroup getLayout();

    RefreshKernel setOffset(int offset);

    RefreshKernel setDragEnabled(boolean enabled);

    RefreshKernel resetHeaderHeight();
}
