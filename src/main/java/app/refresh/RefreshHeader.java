/*
 * Extends the scwang smart refresh library's RefreshComponent, not this package's one of the same
 * name, adding a boolean switch for refreshing.
 */
package app.refresh;

import androidx.annotation.RestrictTo;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshComponent {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setRefreshEnabled(boolean enabled);

}
