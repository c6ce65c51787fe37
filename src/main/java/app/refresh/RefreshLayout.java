/*
 * Refresh container contract. State uses the library's RefreshState, and the header is a library
 * RefreshComponent given a height. The four reset and set calls return the layout for chaining,
 * while getKernel and animateOffset give lower-level control.
 */
package app.refresh;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshLayout {
    RefreshLayout resetState();

    RefreshLayout setState(@NonNull RefreshState state);

    RefreshLayout setHeader(@NonNull com.scwang.smart.refresh.layout.api.RefreshComponent header,int height);

    RefreshLayout setHeaderHeight(int height, boolean overrideHeight);

    @NonNull
    RefreshKernel getKernel();

    ValueAnimator animateOffset(int endOffset);
}
