/*
 * Custom view that hosts a draw-feed ad's SDK view. renderAd inflates a layout into this view and
 * moves the ad view into that layout's express container, replacing whatever the container held.
 * onDestroy destroys the ad, clears the children and detaches this view from its parent. The
 * three-argument constructor also stores the context, config and fromId that the base class reads.
 */
package com.smart.system.advertisement.TTGroMorePackage.draw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.log.AdLog;

public class TTGroExpressDrawAdView extends AdBaseView<TTDrawFeedAd> {
	boolean renderFlag = false;
	boolean showFlag = false;
	private Context context;
	boolean mDestroyed = false;
	private ViewGroup expressContainer;
	private TTDrawFeedAd drawAd;
	private boolean playOnShow = true;

	public TTGroExpressDrawAdView(Context context, AdConfigData adConfig, String mFromId) {
		// Chains with null attributes down to the four-argument super constructor.
		this(context, null);
		this.context = context;
		this.mAdConfigData = adConfig;
		this.mFromId = mFromId;

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public TTGroExpressDrawAdView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TTGroExpressDrawAdView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public TTGroExpressDrawAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * A view can have only one parent, and ViewGroup.addView throws IllegalStateException if the
	 * view still has one, so the ad view is detached first.
	 */
	public static void removeFromParent(View sub) {
		if (sub == null) {
			return;
		}
		ViewParent parent = sub.getParent();
		if (parent instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) parent;
			group.removeView(sub);
		}
	}


	public TTGroExpressDrawAdView renderAd(TTDrawFeedAd ad) {
		renderFlag = false;
		setPartnerAd(ad);
		drawAd = ad;
		AdLog.d("TTGroExpressFeedAdView", "renderAdView --> adType=");
		
		// With attachToRoot true, inflate returns this view, so findViewById searches the layout
		// that was just added to it.
		expressContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(
				R.layout.listitem_ad_draw_express, TTGroExpressDrawAdView.this, true)
				.findViewById(R.id.iv_listitem_express);

		View view = ad.getAdView();
		// If the ad has no view, the container stays empty but this view is still returned.
		if (view != null) {
			removeFromParent(view);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			expressContainer.removeAllViews();
			expressContainer.addView(view, params);
		}
		return this;
	}

	@Override
	public void onDestroy() {
		AdLog.d("TTGroExpressFeedAdView", "onDestroy");
		mDestroyed = true;
		// The ad is destroyed and its reference dropped before the views are removed, and
		// mDestroyed records that this happened.
		if (null != drawAd) {
			drawAd.destroy();
			drawAd = null;
		}
		this.setOnClickListener(null);
		removeAllViews();
		// Detaches this view so a destroyed ad view does not stay in the host layout.
		if (getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) getParent();
			parent.removeView(this);
		}
	}

}
