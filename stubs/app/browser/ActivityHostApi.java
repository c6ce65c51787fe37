// Stand-in for the Baidu light browser's activity host interface (not served by any public registry; renamed into app.* in this tree): what the
// browser asks of the activity that hosts it.
package app.browser;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHostApi {
    Activity getActivity();

    Intent getIntent();

    void finish();

    boolean isFullscreen();
}
