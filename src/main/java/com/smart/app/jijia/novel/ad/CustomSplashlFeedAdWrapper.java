/*
 * Shows a feed ad styled as a splash screen inside a caller-supplied layer view, with book details
 * bound beside it and a skip button that counts down. On a successful load, show() inserts the ad
 * view at the back of adRootView, binds the book info and tells the caller through
 * SplashAdCallback. It then posts a CountdownRunnable that ticks once per second on
 * MainThreadPoster's handler until it fades the layer out. The pass button fades the layer early,
 * and removeRunning keeps the fade from starting twice. destroy() sets a flag that the load and
 * countdown callbacks check before touching views, then detaches the layer and cancels the
 * countdown.
 */
package com.smart.app.jijia.novel.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;
import app.thread.MainThreadPoster;
import app.util.CommonUtils;
import app.util.DisplayUtil;
import app.util.ScreenUtils;
import com.smart.app.jijia.novel.recommend.ui.GlideRoundTransform;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.List;

public class CustomSplashlFeedAdWrapper implements View.OnClickListener {
    static String TAG = "VerticalFeedAdWrapper";
    private final ViewGroup layerView;
    private final ViewGroup adRootView;
    private final TextView passButton;
    private final TextView titleView;
    private final TextView descView;
    private final TextView category1View;
    private final TextView category2View;
    private final ImageView imageView;
    /**
     * Moves from NONE to LOADING in show(), then to LOAD_SUCCESS or LOAD_FAILED depending on the
     * load result, and to SHOW_END when the countdown reaches zero.
     */
    private AdState adState = AdState.NONE;
    /**
     * True while the fade-out runs. It is cleared in the animation's end action, after the layer
     * has been detached.
     */
    private boolean removeRunning = false;
    /**
     * Set by destroy() and never cleared, so any later load result or countdown tick is ignored.
     */
    private boolean destroyed = false;
    /**
     * Seconds shown on the skip button when the ad appears; the countdown starts from this value.
     */
    private int skipCountdown = 3;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept so that a new successful load or destroy() can cancel the countdown already posted.
     */
    private CountdownRunnable countdownRunnable;

    /**
     * Looks up every child view once from the layer's layout. The pass, title and line views are
     * dereferenced here, so the layer must contain them, including the title and line IDs from the
     * SDK resources.
     */
    public CustomSplashlFeedAdWrapper(ViewGroup layerView, int splashAdBottomDp) {
        this.layerView = layerView;

        adRootView = layerView.findViewById(R.id.adRootView);
        passButton = layerView.findViewById(R.id.pass);
        passButton.setOnClickListener(this);

        titleView = layerView.findViewById(com.smart.system.advertisement.R.id.tv_title);
        // Filling and stroking the glyphs with a 0.7 px stroke thickens the title without
        // switching to a bold typeface.
        TextPaint tp = titleView.getPaint();
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(0.7f);

        descView = layerView.findViewById(R.id.novel_desc);
        category1View = layerView.findViewById(R.id.novel_category1);
        category2View = layerView.findViewById(R.id.novel_category2);
        imageView = layerView.findViewById(R.id.img_active);
        View view = layerView.findViewById(com.bytedance.sdk.openadsdk.R.id.line);
        // INVISIBLE hides this view but keeps its space in the layout.
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Full screen width, 78% of screen height, in dp; e.g. a 2400 px tall screen gives 1872 px.
     */
    public static AdPosition buildAdPosition(Context context) {
        int width = ScreenUtils.getScreenWidth(context);
        // 屏幕高度改为按照指定比例，避免漸面屏广告显示不完
        int height = ((int) (ScreenUtils.getScreenHeight(context) * 0.78f));
        DebugLogUtil.log(TAG, "buildAdPosition  w:" + width + ", h:" + height);
        return new AdPosition.Builder()
                .setWidth(DisplayUtil.px2dp(context, width))
                .setHeight(DisplayUtil.px2dp(context, height)).build();
    }

    /**
     * Does nothing for a null view or one without a parent. Otherwise the parent is cast to
     * ViewGroup to remove the view.
     */
    private void removeFromParent(@Nullable View view) {
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /**
     * Fades the whole layer to transparent over 200 ms and only then detaches it. removeRunning
     * turns a second call during the fade into a no-op: tapping skip just as the countdown reaches
     * zero starts one animation, not two. The layer stays at alpha 0 after removal.
     */
    private void removeLayerWithAnim() {
        DebugLogUtil.log(TAG, "removeLayerWithAnim mIsRemoveRunning:" + removeRunning);
        if (!removeRunning) {
            removeRunning = true;
            layerView.animate()
                    .alpha(0.0f)
                    .setDuration(200)
                    .setStartDelay(0)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            removeFromParent(layerView);
                            removeRunning = false;
                        }
                    })
                    .start();
        }
    }

    /**
     * Fills the title, description and category views from the book. An empty category hides its
     * view, and the child category gets a " • " prefix so it reads as a continuation of the first.
     * The cover is loaded with the application context, so the Glide request follows the
     * application's lifecycle rather than the activity's. An empty URL skips the load and leaves
     * the image view as it was.
     */
    private void bindBookInfo(Activity activity, RecommendBookInfo bookInfo) {
        titleView.setText(bookInfo.getBookName());
        descView.setText(bookInfo.getRecommendTxt());
        if (TextUtils.isEmpty(bookInfo.getCategoryName())) {
            category1View.setVisibility(View.GONE);
        } else {
            category1View.setText(bookInfo.getCategoryName());
        }

        if (TextUtils.isEmpty(bookInfo.getChildcategoryName())) {
            category2View.setVisibility(View.GONE);
        } else {
            category2View.setText(" • " + bookInfo.getChildcategoryName());
        }

        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(activity,3));
        String url = bookInfo.getBookImgUrl();
        DebugLogUtil.log(TAG, "imageUrl=" + url);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(MyApplication.getInstance().getApplicationContext())
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Marks the wrapper destroyed before detaching, so a load result or countdown tick that
     * arrives afterwards returns without touching views.
     */
    public void destroy() {
        destroyed = true;

        removeFromParent(layerView);
        if (countdownRunnable != null){
            // The countdown is posted on MainThreadPoster's handler, so it must be removed from
            // that same handler.
            MainThreadPoster.getInstance().getHandler().removeCallbacks(countdownRunnable);
        }
    }

    @Override
    public void onClick(View v) {
        // Skipping fades the layer out but neither cancels the countdown nor changes adState.
        if (v.getId() == R.id.pass) {
            removeLayerWithAnim();
        }
    }

    /**
     * Sets adState to LOADING and detaches the layer from any parent before the request. The
     * AdPosition comes from buildAdPosition with the application context.
     */
    public void show(Activity activity, @Nullable RecommendBookInfo bookInfo, String appId, String adId, SplashAdCallback callback) {
        adState = AdState.LOADING;
        Context appContext = MyApplication.getInstance();
        DebugLogUtil.log(TAG, "show");
        removeFromParent(layerView);

        JJAdManager.getInstance().getFeedAdView(activity, appId, adId, 1, false,
                new JJAdManager.ADUnifiedListener() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adBaseViews) {
                        DebugLogUtil.log(TAG, "loadAdSuccess ");
                        // A result that arrives after destroy() is dropped without changing
                        // adState or notifying the callback.
                        if (destroyed) {
                            return;
                        }

                        if (!CommonUtils.isCollectionEmpty(adBaseViews)) {
                            adState = AdState.LOAD_SUCCESS;

                            // Index 0 places the ad beneath the other children of adRootView, so
                            // those children draw on top of it.
                            adRootView.addView(adBaseViews.get(0), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            DebugLogUtil.log(TAG, "loadAdSuccess mAdRootView " + adRootView.getChildCount());
                            if (bookInfo != null) {
                                bindBookInfo(activity, bookInfo);
                            }

                            if (callback != null) {
                                callback.onLoadResult(true);
                            }

                            // With skipCountdown at 3 the button first reads "跳过 3", then "跳过 2"
                            // and "跳过 1", and finally plain "跳过".
                            passButton.setText("跳过 " + skipCountdown);
                            passButton.setVisibility(View.VISIBLE);

                            // Cancels the countdown from an earlier success so that two runnables
                            // never tick the same button.
                            if (countdownRunnable != null){
                                MainThreadPoster.getInstance().getHandler().removeCallbacks(countdownRunnable);
                            }

                            // Trace for a count of 3: after 1 s the runnable drops to 2 and
                            // updates the label, after 2 s to 1, and after 3 s to 0. At 0 it sets
                            // SHOW_END and starts the fade, and the runnable stops reposting
                            // itself.
                            MainThreadPoster.getInstance().getHandler().postDelayed(countdownRunnable = new CountdownRunnable(skipCountdown, new CountdownListener() {
                                @Override
                                public void call(int count) {
                                    DebugLogUtil.log(TAG, "loadAdSuccess CountDownRunnable count:" + count + ", mIsDestroyed:" + destroyed);
                                    if (destroyed) {
                                        return;
                                    }

                                    if (count == 0){
                                        passButton.setText("跳过");
                                        adState = AdState.SHOW_END;
                                        removeLayerWithAnim();
                                    } else {
                                        passButton.setText("跳过 " + count);
                                    }
                                }
                            }), 1000);
                        } else {
                            // An empty result records LOAD_FAILED and reports false, and no skip
                            // button or countdown is started.
                            adState = AdState.LOAD_FAILED;
                            if (callback != null) {
                                callback.onLoadResult(false);
                            }
                        }
                    }
                    @Override
                    public void removeView(AdBaseView adBaseView) {
                        DebugLogUtil.log(TAG, "removeView " + adBaseView);
                        layerView.setVisibility(View.GONE);
                        removeFromParent(layerView);
                        if (callback != null) {
                            callback.onAdRemoved();
                        }
                    }
                }, buildAdPosition(appContext));
    }

    public interface SplashAdCallback {
        public void onAdRemoved();

        public void onLoadResult(boolean success);
    }

    private enum AdState {
        NONE, // 初始态
        LOADING, // 加载中
        LOAD_SUCCESS, // 加载成功
        SHOW_END, // 正常结束
        LOAD_FAILED, // 失败
    }

    private interface CountdownListener{
        void call(int count);
    }
    /**
     * Counts down one step per run on MainThreadPoster's handler. It decrements before notifying,
     * so the listener's first value is one less than the starting count. It reposts itself after
     * 1000 ms only while the count is above zero, so a start of 3 ends about 3 s after the first
     * post with a final call of 0.
     */
    private static class CountdownRunnable implements Runnable{
        final CountdownListener listener;
        private int mCount;
        public CountdownRunnable(int count, CountdownListener listener){
            this.mCount = count;
            this.listener = listener;
        }
        @Override
        public void run() {
            mCount--;
            listener.call(mCount);

            if (mCount > 0) {
                MainThreadPoster.getInstance().getHandler().postDelayed(this, 1000);
            }
        }
    }
}
