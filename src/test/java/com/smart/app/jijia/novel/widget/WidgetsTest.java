/*
 * Robolectric tests, drawing natively, that check two custom views. A RoundImageView inflated from
 * a layout is drawn into a bitmap, and its pixel alpha shows the clipping. A VerifyCodeView gets
 * text typed into its inner EditText while a list collects what its listener reports.
 */
package com.smart.app.jijia.novel.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The app's own views: the rounded cover and the 4-digit code input. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void coverIsClippedToTheRoundRectItsLayoutAsksFor() {
        // The recommended book item asks for mode roundRect with a 4dp radius.
        View item = LayoutInflater.from(context)
                .inflate(R.layout.pictional_infostream_item_active, new FrameLayout(context), false);
        RoundImageView cover = item.findViewById(R.id.img_active);
        cover.setImageResource(R.drawable.img_fengmian);
        // Measuring and laying out at the bitmap's 200 by 260 size gives the view bounds to clip
        // against before it draws.
        cover.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(260, View.MeasureSpec.EXACTLY));
        cover.layout(0, 0, 200, 260);

        Bitmap bitmap = Bitmap.createBitmap(200, 260, Bitmap.Config.ARGB_8888);
        cover.draw(new Canvas(bitmap));

        // The top-left and bottom-right corner pixels lie outside the rounded rect, so they stay
        // fully transparent.
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
        assertEquals(0, Color.alpha(bitmap.getPixel(199, 259)));
        // The centre pixel is inside the clip and shows the image fully opaque.
        assertEquals(255, Color.alpha(bitmap.getPixel(100, 130)));
    }

    @Test
    public void codeIsReportedOnceAtFourDigitsAndClearStartsOver() {
        VerifyCodeView codeView = new VerifyCodeView(context);
        List<String> codes = new ArrayList<>();
        codeView.setListener(codes::add);
        // The cast relies on the view's second child being its input field.
        EditText input = (EditText) codeView.getChildAt(1);

        input.setText("123");
        assertTrue(codes.isEmpty());
        // Appending "45" to "123" leaves "1234", so the field holds at most four digits and
        // reports only at the fourth.
        input.append("45");
        assertEquals("1234", input.getText().toString());
        assertEquals(List.of("1234"), codes);

        codeView.clear();
        assertEquals("", input.getText().toString());
        // After clear, a new full code is reported again and added after the first.
        input.setText("9876");
        assertEquals(List.of("1234", "9876"), codes);
    }
}
