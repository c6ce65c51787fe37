/*
 * Shows the read-aloud controls and forwards the three button taps to one Callback set by the
 * owner. The owner pushes state in through the setters: the cover, the play or pause icon, the
 * chapter length and read count, and the sleep-timer text. Both numbers are counts of characters,
 * not times, and the bar only displays them. The panel is shown and hidden by toggling its
 * visibility.
 */
package com.smart.app.jijia.novel.reader.view.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJFreeNovel.databinding.PopMediaPlayerBinding;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

/**
 * The read-aloud panel: play/pause, previous and next chapter, how far the chapter has been read.
 */
public class MediaPlayerPop extends FrameLayout {

    /**
     * Implemented by the panel's owner; each method answers one button.
     */
    public interface Callback {
        void onPlayStop();

        void onPrevChapter();

        void onNextChapter();
    }

    private final PopMediaPlayerBinding binding;
    private Callback callback;

    public MediaPlayerPop(Context context) {
        this(context, null);
    }

    public MediaPlayerPop(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPlayerPop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the layout's views become children of this panel.
        binding = PopMediaPlayerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.playStopButton.setOnClickListener(v -> {
            // Taps before setCallback, or after it is set to null, do nothing.
            if (callback != null) {
                callback.onPlayStop();
            }
        });
        binding.previousButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.onPrevChapter();
            }
        });
        binding.nextButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.onNextChapter();
            }
        });
        // The bar shows progress; reading goes on from where the voice is.
        binding.seekBar.setEnabled(false);
        // Hidden until setTimer receives non-empty text.
        binding.timerIcon.setVisibility(View.GONE);
        // Consumes taps so they do not fall through to the page below the panel.
        setClickable(true);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCover(String coverUrl) {
        // A null or empty URL shows the bundled cover directly; for a URL, Glide shows the same
        // cover if loading fails.
        if (TextUtils.isEmpty(coverUrl)) {
            binding.coverImage.setImageResource(R.drawable.img_fengmian);
        } else {
            Glide.with(this).load(coverUrl).error(R.drawable.img_fengmian).into(binding.coverImage);
        }
    }

    /** The button shows pause while the voice reads, play otherwise. */
    public void setPlaying(boolean playing) {
        binding.playStopButton.setImageResource(playing ? R.drawable.reader_ic_pause : R.drawable.reader_ic_play);
    }

    /** The chapter's length in characters. */
    public void setAudioSize(int size) {
        // A negative size is clamped, so -5 sets the maximum to 0 and shows "0".
        binding.seekBar.setMax(Math.max(0, size));
        binding.allTimeText.setText(String.valueOf(Math.max(0, size)));
    }

    /** How many characters have been read. */
    public void setAudioDur(int dur) {
        // Not clamped here: the seek bar limits the progress to its maximum, e.g. 1200 of 3000,
        // but the text shows the raw value.
        binding.seekBar.setProgress(dur);
        binding.durTimeText.setText(String.valueOf(dur));
    }

    /** The time left on the sleep timer; empty hides the timer. */
    public void setTimer(String timer) {
        binding.timerIcon.setVisibility(TextUtils.isEmpty(timer) ? View.GONE : View.VISIBLE);
        // The time is carried only as the content description, where accessibility services read
        // it.
        binding.timerIcon.setContentDescription(timer);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE also frees the panel's space in the parent layout.
        setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }
}
