/*
 * Full-screen overlay that asks the reader for a reading preference. show attaches the inflated
 * layout to a container and blocks touches from reaching views beneath it. Each of the three
 * buttons stores a preference code ("0" for any, "1" male, "2" female), reports the choice to
 * analytics, then removes the overlay. This stored code is the preference that BookStatManager
 * reads before uploading.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.smart.app.jijia.JJFreeNovel.databinding.GenderPrefBinding;
import com.smart.system.commonlib.ViewUtils;

import analytics.ReaderEvents;
import app.model2.DataModel;

public class GenderPrefDialog implements View.OnClickListener {
    private GenderPrefBinding binding;

    public GenderPrefDialog(Activity ctx) {
        binding = GenderPrefBinding.inflate(ctx.getLayoutInflater());
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show(ViewGroup container) {
        // Call show only once per instance: adding a root that already has a parent makes addView
        // throw an IllegalStateException.
        container.addView(binding.getRoot());
        ViewUtils.setGradientDrawable(binding.getButton, 25, Color.WHITE, 1, Color.BLACK);
        // The listener returns true for every touch, so taps outside the buttons are consumed and
        // never reach the views behind the overlay.
        binding.getRoot().setOnTouchListener((v, event) -> consumeTouch(v, event));
        binding.getButton.setOnClickListener(this);
        binding.maleButton.setOnClickListener(this);
        binding.femaleButton.setOnClickListener(this);
        ReaderEvents.reportReadingPreferences("show", null);
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by reference against the binding's views; a click from any other
        // view does nothing.
        if (view == binding.getButton) {
            DataModel.getGenderPrefModel().setGenderPref("0");
            ReaderEvents.reportReadingPreferences("click", "whatever");
            ViewUtils.removeFromParent(binding.getRoot());
        } else if (view == binding.maleButton) {
            DataModel.getGenderPrefModel().setGenderPref("1");
            ReaderEvents.reportReadingPreferences("click", "boyChannel");
            ViewUtils.removeFromParent(binding.getRoot());
        } else if (view == binding.femaleButton) {
            DataModel.getGenderPrefModel().setGenderPref("2");
            ReaderEvents.reportReadingPreferences("click", "girlChannel");
            ViewUtils.removeFromParent(binding.getRoot());
        }
    }

    private static boolean consumeTouch(View v, MotionEvent e) {
        return true;
    }
}
