// Stand-in for the Baidu novel SDK's NovelContainerImageView (com.baidu.searchbox.noveladapter.fresco,
// not served by any public registry); here it is a plain ImageView.
package com.baidu.searchbox.noveladapter.fresco;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NovelContainerImageView extends ImageView {

    public NovelContainerImageView(Context context) {
        super(context);
    }

    public NovelContainerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
