package app.refresh;

import androidx.annotation.RestrictTo;

public interface RefreshHeader extends RefreshBehavior {

    /**
     * Restricted to the library, its group and subclasses, not app code.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setRefreshEnabled(boolean enabled);

}
