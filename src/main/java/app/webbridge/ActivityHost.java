/*
 * Contract a web page's host screen implements to expose its activity, intent, finish and
 * fullscreen state.
 */
package app.webbridge;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
    Activity getActivity();

    Intent getIntent();

    void finish();

    boolean isFullscreen();
}
