// Stand-in for the Baidu novel SDK's DiscoveryNovelSecondActivity (com.baidu.searchbox.discovery.novel,
// not served by any public registry): the SDK's second-level novel screen (intent action
// com.baidu.searchbox.action.NOVELSECOND). The app only opens it, so the stand-in is an empty screen.
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;

public class DiscoveryNovelSecondActivity extends Activity {
}
