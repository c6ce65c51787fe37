/*
 * Adapts the GDT native express ad SDK to the GroMore custom native loader, so GroMore can request
 * and price GDT ads. load parses playback options from the adapter JSON on a worker thread, builds
 * a VideoOption and, for express render slots, requests one ad through NativeExpressAD. The
 * listener wraps each returned view in a GdtNativeExpressAd, sets an eCPM bid when bidding, and
 * forwards click, exposure, render and close events through a view-to-wrapper map. The loaded
 * views are kept in a field so that receiveBidResult, called after loading, can send win or loss
 * notifications to them; before any load both lists are null and nothing is sent.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom.gdt;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.smart.system.advertisement.TTGroMorePackage.custom.Const;
import com.smart.system.advertisement.common.thread.ThreadHelper;
import com.smart.system.advertisement.log.AdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广点通的信息流广告
 */
@Keep
public class GdtCustomerNative extends MediationCustomNativeLoader {

    /**
     * Reassigned in the constructor, so the initial value only lasts until the constructor body
     * runs.
     */
    private String TAG = "GdtCustomerNative";
    // 模板广告结果
    private List<NativeExpressADView> mNativeExpressADViewList;
    // 非模板广告结果
    private List<NativeUnifiedADData> mNativeUnifiedADDataList;

    public GdtCustomerNative() {
        super();
        // Appends the identity hash in hex so log lines from several loader instances can be told
        // apart, e.g. hash 0x1a2b gives "GdtCustomerNative-1a2b".
        TAG = "GdtCustomerNative" + "-" + Integer.toHexString(hashCode());
        AdLog.info(TAG, "new GdtCustomerNative");
    }

    /**
     * Requests full width by default; a positive accepted width from the slot replaces it,
     * truncated to int (360.7 becomes 360), while zero or negative keeps FULL_WIDTH. Height is
     * always left to the SDK via AUTO_HEIGHT.
     */
    private ADSize getAdSize(AdSlot adSlot) {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        if (adSlot.getExpressViewAcceptedWidth() > 0) {
            adSize = new ADSize((int) (adSlot.getExpressViewAcceptedWidth()), ADSize.AUTO_HEIGHT);
        }
        return adSize;
    }

    /**
     * Builds a one-line description of the config for logging, returning the literal "null" for a
     * null config instead of throwing.
     */
    private static String toString(MediationCustomServiceConfig config) {
        if (config == null) {
            return "null";
        } else {
            final StringBuilder sb = new StringBuilder("GMCustomServiceConfig{");
            sb.append("ADNNetworkSlotId=").append(config.getADNNetworkSlotId());
            sb.append(", ADNNetworkName=").append(config.getADNNetworkName());
            sb.append(", CustomAdapterJson=").append(config.getCustomAdapterJson());
            sb.append(", AdStyleType=").append(config.getAdStyleType());
            sb.append(", SubAdtype=").append(config.getSubAdtype());
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * 是否竞价广告
     */
    public boolean isBidding() {
        // Only bidding type 1 counts as bidding; any other value makes onADLoaded skip setting a
        // bid price.
        return getBiddingType() == 1;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        AdLog.info(TAG, "load:");
        // Parsing and the ad request run on a ThreadHelper worker, so load returns at once and the
        // outcome is reported only through callLoadSuccess or callLoadFail.
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                // 参数配置
                String customAdapterJson = config.getCustomAdapterJson();
                // These defaults apply when the adapter JSON is empty or a key is missing.
                int autoPlayPolicy = 0;
                boolean autoPlayMuted = true; // 是否静音
                boolean detailPageMuted = false; // 然后点击跳到落地页之页面的视频是否静音
                boolean enableDetailPage = true; // 是否支持进入视频详情页
                boolean enableUserControl = false; // 是否显示用户控制条
                if (!TextUtils.isEmpty(customAdapterJson)) {
                    // A parse error is rethrown unchecked, which ends the runnable before any ad
                    // request or load callback.
                    try {
                        JSONObject jsonObject = new JSONObject(customAdapterJson);
                        // 读取但不使用的时长参数
                        jsonObject.optInt("maxVD", 0);
                        jsonObject.optInt("minVD", 0);
                        jsonObject.optInt("downACP", -1);
                        autoPlayPolicy = jsonObject.optInt("autoPP", 0); // 广告自动播放策略
                        // Each flag is an int where only 1 means true: "autoPM":0 or "autoPM":2
                        // give false, and a missing key falls back to the default (1 here, so
                        // true).
                        autoPlayMuted = jsonObject.optInt("autoPM", 1) == 1; // 是否静音
                        detailPageMuted = jsonObject.optInt("detailPM", 0) == 1; // 然后点击跳到落地页之页面的视频是否静音
                        enableDetailPage = jsonObject.optInt("enableDP", 1) == 1; // 是否支持进入视频详情页
                        enableUserControl = jsonObject.optInt("enableUC", 0) == 1; // 是否显示用户控制条
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                // The parsed values go into one VideoOption that is attached to the express
                // request before loading.
                VideoOption.Builder b = new VideoOption.Builder();
                // 广告自动播放策略
                b.setAutoPlayPolicy(autoPlayPolicy);
                // 是否静音
                b.setAutoPlayMuted(autoPlayMuted);
                // 然后点击跳到落地页之页面的视频是否静音
                b.setDetailPageMuted(detailPageMuted);
                // 是否支持进入视频详情页
                b.setEnableDetailPage(enableDetailPage);
                // 是否显示用户控制条
                b.setEnableUserControl(enableUserControl);
                VideoOption videoOption = b.build();

                // Self-rendered slots are not requested; the loader reports LOAD_ERROR with "no
                // ad" right away.
                if(isNativeAd()) {
                    // 自渲染
                    AdLog.trace(TAG, "自渲染");
                    callLoadFail(Const.LOAD_ERROR, "no ad");
                } else if(isExpressRender()){
                    // 模板
                    AdLog.trace(TAG, "模板");
                    // The anonymous listener owns adViewMap, so its mapping lives only as long as
                    // this single request's listener.
                    NativeExpressAD nativeExpressAD = new NativeExpressAD(context, getAdSize(adSlot), config.getADNNetworkSlotId(), new NativeExpressAD.NativeExpressADListener() {
                        // 记录广告视图与适配广告对象的对应关系
                        private Map<NativeExpressADView, GdtNativeExpressAd> adViewMap = new HashMap<>();
                        @Override
                        public void onADClicked(NativeExpressADView nativeExpressADView) {
                            AdLog.trace(TAG, "onADClicked");
                            // Events arrive with the SDK view, and the map lookup finds the
                            // wrapper GroMore knows; views not in the map (not yet loaded or
                            // already closed) are ignored.
                            GdtNativeExpressAd adView = adViewMap.get(nativeExpressADView);
                            if(adView != null) {
                                adView.callAdClick();
                            }
                        }

                        @Override
                        public void onADExposure(NativeExpressADView nativeExpressADView) {
                            AdLog.trace(TAG, "onADExposure");
                            GdtNativeExpressAd adView = adViewMap.get(nativeExpressADView);
                            if(adView != null) {
                                adView.callAdShow();
                            }
                        }

                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            // Replaces any previously stored list, so bid notifications go only to
                            // views from the latest load.
                            mNativeExpressADViewList = list;
                            List<MediationCustomNativeAd> mediationCustomNativeAdList = new ArrayList<>();
                            AdLog.info(TAG, "onADLoaded " + list);
                            for (NativeExpressADView adView : list) {
                                GdtNativeExpressAd ad = new GdtNativeExpressAd(adView, adSlot);
                                // 判断是否是竞价广告
                                if (isBidding()) {
                                    // The SDK eCPM is clamped so negatives never reach GroMore: -1
                                    // becomes 0, while 350 stays 350.
                                    double ecpm = adView.getECPM();
                                    ecpm = ecpm < 0 ? 0 : ecpm;
                                    AdLog.debug(TAG, "ecpm:" + ecpm);
                                    ad.setBiddingPrice(ecpm);
                                }
                                // Wrappers are registered before callLoadSuccess, so render and
                                // exposure callbacks that follow can find them.
                                adViewMap.put(adView, ad);
                                mediationCustomNativeAdList.add(ad);
                            }
                            callLoadSuccess(mediationCustomNativeAdList);
                        }

                        @Override
                        public void onRenderFail(NativeExpressADView nativeExpressADView) {
                            AdLog.trace(TAG, "onRenderFail");
                            GdtNativeExpressAd adView = adViewMap.get(nativeExpressADView);
                            if (adView != null) {
                                // Passes the SDK view along with the RENDER_FAIL code so the
                                // wrapper can report which view failed.
                                adView.callRenderFail(nativeExpressADView, Const.RENDER_FAIL, "render fail");
                            }
                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                            AdLog.trace(TAG, "onRenderSuccess");
                            GdtNativeExpressAd adView = adViewMap.get(nativeExpressADView);
                            if(adView != null) {
                                adView.callRenderSuccess(-1, -2);
                            }
                        }

                        @Override
                        public void onADClosed(NativeExpressADView nativeExpressADView) {
                            AdLog.trace(TAG, "onADClosed");
                            GdtNativeExpressAd adView = adViewMap.get(nativeExpressADView);
                            if(adView != null) {
                                adView.onAdClosed();
                            }
                            // Removing the entry after close makes later callbacks for this view
                            // fall through the null checks.
                            adViewMap.remove(nativeExpressADView);
                        }

                        @Override
                        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                            AdLog.trace(TAG, "onADLeftApplication");
                        }

                        /**
                         * 渲染关闭浮层时调用
                         */
                        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                            AdLog.info(TAG, "onADCloseOverlay");
                        }

                        /**
                         * 渲染弹出浮层时调用
                         */
                        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                            AdLog.info(TAG, "onADOpenOverlay");
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            // A null error still ends the load, falling back to LOAD_ERROR with
                            // "no ad" so GroMore is always told of the failure.
                            if (adError != null) {
                                AdLog.trace(TAG, "onNoAD errorCode = " + adError.getErrorCode() + " errorMessage = " + adError.getErrorMsg());
                                callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                            } else {
                                AdLog.info(TAG, "onNoAD");
                                callLoadFail(Const.LOAD_ERROR, "no ad");
                            }
                        }
                    });
                    nativeExpressAD.setVideoOption(videoOption);
                    // The argument is the ad count, so one ad is requested and onADLoaded normally
                    // receives a single view.
                    nativeExpressAD.loadAD(1);
                } else {
                    // 其他类型
                    AdLog.trace(TAG, "其他类型");
                }
            }
        });
    }

    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, int loseReason, Map<String, Object> extra) {
        // The superclass handles the result first; the SDK notifications below only go out for
        // views stored by an earlier load.
        super.receiveBidResult(isWin, winnerPrice, loseReason, extra);
        AdLog.debug(TAG, "竞价结果回传：" + "win : " + isWin + "  winnerPrice : " + winnerPrice + " loseReason : " + loseReason + ", extra:" + extra);
        if (isWin) { // 竞价胜利时，告知 gdt 竞价胜利的价格
            if (mNativeExpressADViewList != null) {
                for (NativeExpressADView item : mNativeExpressADViewList) {
                    AdLog.info(TAG, "[NativeExpressADView].sendWinNotification");
                    // The price is cast to int, truncating fractions: 123.9 is sent as 123.
                    item.sendWinNotification((int) winnerPrice);
                }
            }
            if (mNativeUnifiedADDataList != null) {
                for (NativeUnifiedADData item : mNativeUnifiedADDataList) {
                    AdLog.info(TAG, "[NativeUnifiedADData].sendWinNotification");
                    item.sendWinNotification((int) winnerPrice);
                }
            }
        } else { // 竞价失败时，告知 gdt 竞价失败的价格以及竞败原因
            if (mNativeExpressADViewList != null) {
                for (NativeExpressADView item : mNativeExpressADViewList) {
                    // On a loss, each view reports the winner's price as the highest loss price.
                    int highestLossPrice = (int) winnerPrice;
                    // Converts GroMore's loss reason to the GDT value through
                    // getGdtBiddingLossReason, once per item.
                    int lossReason = getGdtBiddingLossReason(loseReason);
                    AdLog.info(TAG, "[NativeExpressADView].sendLossNotification");
                    item.sendLossNotification(highestLossPrice, lossReason, "3");
                }
            }
            if (mNativeUnifiedADDataList != null) {
                for (NativeUnifiedADData item : mNativeUnifiedADDataList) {
                    // Same truncating cast as the express views, e.g. 88.5 is reported as 88.
                    int highestLossPrice = (int) winnerPrice;
                    int lossReason = getGdtBiddingLossReason(loseReason);
                    AdLog.info(TAG, "[NativeUnifiedADData].sendLossNotification");
                    item.sendLossNotification(highestLossPrice, lossReason, "3");
                }
            }
        }
    }

    // 根据mediation的reason, 返回优量汇竞败原因枚举值
    public static int getGdtBiddingLossReason(int mediationLossReason) {
        int gdtReason;
        // Worked mapping: 1 gives 1, 2 gives 3, and any other input such as 0 or 5 gives 10001.
        if (mediationLossReason == 1) {
            gdtReason = 1;
        } else if (mediationLossReason == 2) {
            gdtReason = 3;
        } else {
            gdtReason = 10001;
        }
        return gdtReason;
    }
}
