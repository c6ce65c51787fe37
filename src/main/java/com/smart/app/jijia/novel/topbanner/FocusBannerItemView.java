/*
 * Shows a single image banner item. The image is 125 dp tall and fills the width. A tap reports a
 * click event that carries the getT() value of the stored image data. The data is supplied through
 * setImageData and is read only when a click happens, so a tap before any data is set reports
 * nothing.
 */
package com.smart.app.jijia.novel.topbanner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.entity.FocusImageData;

import analytics.EventReporter;

import app.util.DisplayUtil;

public class FocusBannerItemView extends RelativeLayout {
    /**
     * Read only inside the click listener; while it is null, taps do nothing.
     */
    private FocusImageData imageData;
    private ImageView imageView;

    public FocusBannerItemView(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public FocusBannerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusBannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FocusBannerItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // The container's attrs and style arguments are passed on to the inner ImageView, so XML
        // attributes reach both views.
        imageView = new ImageView(context, attrs, defStyleAttr, defStyleRes);
        // The height is 125 dp converted to pixels for the screen density, so it is about 375 px
        // at density 3.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(getContext(), 125));
        // This margin is raw pixels, not dp, so the gap below the image looks smaller on denser
        // screens.
        layoutParams.bottomMargin = 20;
        addView(imageView, layoutParams);

        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageData != null) {
                    int type = imageData.getT();
                    if (type == 1) {
                    } else if (type == 2) {
                        if (imageData.getP() != null) {
                            String id = imageData.getP().getId();
                            if (!TextUtils.isEmpty(id)) {
                            }
                        }
                    }

                    //用户行为上报
                    DataMap dataMap = DataMap.create()
                            .putInt("type", imageData.getT());
                    // The event is sent for every getT() value once imageData is non-null, after
                    // the type checks above.
                    EventReporter.onEvent(getContext(), "click_recommend_focus_image", dataMap);
                }
            }
        };
        setOnClickListener(clickListener);
    }

    /**
     * Only stores the reference; nothing is redrawn here.
     */
    public void setImageData(FocusImageData imageData) {
        this.imageData = imageData;
    }
}
