// Stand-in for the Baidu novel SDK's NovelHomeActivity (com.baidu.searchbox.discovery.novel, not
// served by any public registry): the SDK's novel home screen. The app only tells it apart from
// its other activities, so the stand-in is an empty screen.
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;

public class NovelHomeActivity extends Activity {
}
