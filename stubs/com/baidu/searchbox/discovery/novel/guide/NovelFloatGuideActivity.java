// Stand-in for the Baidu novel SDK's NovelFloatGuideActivity (com.baidu.searchbox.discovery.novel.guide,
// not served by any public registry): the SDK's floating guide screen. The app only tells it apart
// from its other activities, so the stand-in is an empty screen.
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;

public class NovelFloatGuideActivity extends Activity {
}
