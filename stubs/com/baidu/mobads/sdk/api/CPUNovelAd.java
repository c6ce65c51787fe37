// Stand-in for Baidu mobads' CPUNovelAd (com.baidu.mobads.sdk.api, not served by any public
// registry): the book-city novel view. Here it is the novel SDK's light browser (a plain WebView on
// an empty page) with no ads in it, which takes the touches it gets as the novel pages do; the time
// the view stays on screen is reported as read time, in seconds, when it leaves the screen.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;

public class CPUNovelAd {

    public interface CpuNovelListener {
        void onReadTime(long seconds);

        void onAdImpression();

        void onAdClick();
    }

    private final NovelLightBrowserView novelView;

    public CPUNovelAd(Activity activity, String appSid, String subChannelId, CpuNovelListener listener) {
        novelView = new NovelLightBrowserView(activity);
        novelView.getLightBrowserWebView().loadUrl("about:blank");
        novelView.setClickable(true);
        novelView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private long attachedAt;

            @Override
            public void onViewAttachedToWindow(View v) {
                attachedAt = SystemClock.elapsedRealtime();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (listener != null) {
                    listener.onReadTime((SystemClock.elapsedRealtime() - attachedAt) / 1000);
                }
            }
        });
    }

    public View getNovelView() {
        return novelView;
    }
}
