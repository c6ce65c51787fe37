package ads;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import app.util.DisplayUtil;
import app.util.ScreenUtils;

/**
 * Shows the app's splash ad over a page. The ad gets a layer of its own on top of the page's root
 * view, so the page's views stay as they are; the layer goes away when the splash closes.
 */
public class SplashAdWrapper {
    private static final String TAG = "SplashAdWrapper";

    @Nullable
    private FrameLayout splashLayer;
    @Nullable
    private SplashCloseCallback closeCallback;

    /**
     * onClose is called once, when the splash is skipped, runs out, times out or fails to load;
     * reason tells which.
     */
    public interface SplashCloseCallback {
        void onClose(@Nullable String reason);
    }

    /**
     * @param lifecycleMethod onCreate||onNewIntent, logged only
     */
    public void show(Activity activity, ViewGroup rootView, String lifecycleMethod, String adId, SplashCloseCallback callback) {
        // A splash still on screen from an earlier call is taken down first, without its callback.
        dismiss();
        DebugLogUtil.debugFormat(TAG, "show <START> from[%s] adId[%s]", lifecycleMethod, adId);

        FrameLayout layer = new FrameLayout(activity);
        // The layer takes the touches, so the page below cannot be used while the splash shows.
        layer.setClickable(true);
        rootView.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashLayer = layer;
        closeCallback = callback;

        // The SDK takes the size in dp: the whole screen.
        AdPosition position = new AdPosition.Builder()
                .setWidth(DisplayUtil.px2dp(activity, ScreenUtils.getScreenWidth(activity)))
                .setHeight(DisplayUtil.px2dp(activity, ScreenUtils.getScreenHeight(activity)))
                .build();
        JJAdManager.getInstance().loadSplashAd(activity, "YOUR_AD_APP_ID", adId, layer, new JJAdManager.LoadSplashListener() {
            @Override
            public Intent getSplashCloseIntent() {
                // The page that showed the splash stays; nothing is opened after it.
                return null;
            }

            @Override
            public void onADDismissed() {
                close(layer, "dismissed");
            }

            @Override
            public void onADExposure() {
                DebugLogUtil.debugFormat(TAG, "onADExposure adId[%s]", adId);
            }

            @Override
            public void onAdLoaded() {
                DebugLogUtil.debugFormat(TAG, "onAdLoaded adId[%s]", adId);
            }

            @Override
            public void onAdSkip() {
                close(layer, "skip");
            }

            @Override
            public void onError(String code, String msg) {
                DebugLogUtil.debugFormat(TAG, "onError adId[%s] code[%s] msg[%s]", adId, code, msg);
                close(layer, "error");
            }

            @Override
            public void onTTAdClick() {
                DebugLogUtil.debugFormat(TAG, "onTTAdClick adId[%s]", adId);
            }

            @Override
            public void onTimeout() {
                close(layer, "timeout");
            }
        }, false, position);
    }

    /**
     * Ends the splash shown on layer; a layer already taken down by dismiss() or a later show()
     * is ignored.
     */
    private void close(FrameLayout layer, String reason) {
        if (layer != splashLayer) {
            return;
        }
        DebugLogUtil.debugFormat(TAG, "show <END> reason[%s]", reason);
        SplashCloseCallback callback = closeCallback;
        dismiss();
        if (callback != null) {
            callback.onClose(reason);
        }
    }

    /**
     * Takes the splash layer down without calling back; the page is going away.
     */
    public void dismiss() {
        if (splashLayer != null && splashLayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashLayer.getParent()).removeView(splashLayer);
        }
        splashLayer = null;
        closeCallback = null;
    }
}
