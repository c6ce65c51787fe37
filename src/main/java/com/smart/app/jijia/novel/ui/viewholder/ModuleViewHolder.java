/*
 * Shows one book plate as a titled three-column grid of books, with an optional lock mask that
 * covers the plate until a reward ad is watched that day. bind fills the grid from the plate's own
 * book list and picks an icon or a text title, then decides whether the mask shows. The change
 * button reloads the grid through BooksModelManager, and the unlock button plays a reward ad whose
 * reward hides the mask. The unlock time is kept in prefs, so one unlock clears the mask on every
 * plate that supports it until the local day changes.
 */
package com.smart.app.jijia.novel.ui.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.smart.app.jijia.JJFreeNovel.databinding.RvItemModuleBinding;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.bean.PlateBean;
import com.smart.app.jijia.novel.ui.adapter.GridBooksAdapter;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import app.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.List;

import analytics.EventReporter;
import analytics.ReaderEvents;

import app.common.AsyncCallback;
import app.config.CfgGetResponse;
import app.model2.AdConfigManager;
import app.model2.BooksModelManager;
import app.util.CommonUtils;

import ads.RewardAdWrapper;

import listener.BookListData;

public class ModuleViewHolder extends BaseViewHolder<PlateBean> {
    /**
     * Plate ids that have an entry here show this drawable as their title and hide the text title;
     * any other id falls back to the plate's text title.
     */
    static HashMap<String, Integer> titleIcons = new HashMap<String, Integer>() {
        {
            put("xdyq", R.drawable.title_xiandaiyanqing);
            put("gdyq", R.drawable.title_gudaiyanqing);
            put("ds", R.drawable.title_dushi);
            put("xh", R.drawable.title_xuanhuan);
            put("zbtj", R.drawable.title_rec);
            put("jpxs", R.drawable.title_chengrenzhuanqu);
        }
    };
    private final RvItemModuleBinding binding;
    private final GridBooksAdapter booksAdapter;

    @SuppressLint("ClickableViewAccessibility")
    public ModuleViewHolder(Context context, @NonNull View rootView, int viewType) {
        super(context, rootView, viewType);

        binding = RvItemModuleBinding.bind(rootView);

        // Clears the root view's click listener so that only the inner buttons and the book grid
        // respond to taps.
        rootView.setOnClickListener(null);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        binding.booksList.setLayoutManager(layoutManager);

        booksAdapter = new GridBooksAdapter(context);
        binding.booksList.setAdapter(booksAdapter);

        binding.changeButton.setOnClickListener(this);
        binding.unlockButton.setOnClickListener(this);
        // Drawing the title glyphs with both fill and a 0.7 px stroke makes the text look slightly
        // bold without changing its typeface.
        TextPaint paint = binding.titleText.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.7f);

        // The mask is laid out by hand rather than by its parent, so it has to be resized to the
        // content each time the content's bounds change.
        binding.contentLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        // Returns true for every event, so taps on the mask never reach the book grid beneath it.
        binding.lockMask.setOnTouchListener((v, event) -> consumeTouch(v, event));
    }

    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    // 加载更多
    private void loadBooks() {
        binding.loadingView.setVisibility(View.VISIBLE);
        // The button stays unclickable until the callback runs, which keeps a second load from
        // starting while one is still in flight.
        binding.changeButton.setClickable(false);

        // Requests the plate's configured number of books; the callback replaces the whole grid
        // rather than appending to it.
        BooksModelManager.getInstance().loadMoreBooks(getData(), getData().getReqSize(), new AsyncCallback<List<Object>>() {
            @Override
            public void call(@Nullable List<Object> data) {
                // A null or empty result leaves the current books in place instead of blanking the
                // grid; the loading view is hidden in either case.
                if (!CommonUtils.isCollectionEmpty(data)) {
                    booksAdapter.setData(data);
                }

                binding.loadingView.setVisibility(View.GONE);
                binding.changeButton.setClickable(true);
            }
        });
    }

    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (binding.lockMask.getVisibility() == View.VISIBLE) {
            // Converts the content's absolute bounds into a size, e.g. left 0 and right 1080 give
            // a mask 1080 wide starting at 0.
            binding.lockMask.layout(0, 0, right - left, bottom - top);
        }
    }

    private void showUnlockRewardAd() {
        String rewardAdId = AdConfigManager.getInstance().getConfig().getCommon().getRewardAdId();
        DebugLogUtil.debugFormat(tag, "showUnlockRewardAd rewardAdId[%s]", rewardAdId);
        RewardAdWrapper.showRewardAd("plateUnlock", getContext(), rewardAdId, new RewardAdWrapper.RewardAdListener() {
            @Override
            public void onError(String msg) {
                DebugLogUtil.debugFormat(tag, "showUnlockRewardAd onError [%s]", msg);
            }

            @Override
            public void onRewarded() {
                DebugLogUtil.debug(tag, "showUnlockRewardAd onRewarded");
                Toast.makeText(getContext(), "激励视频奖励成功", Toast.LENGTH_SHORT).show();
                // 奖励
                PrefsHelper.putLong("last_unlock_novel", System.currentTimeMillis());
                // The mask is hidden as soon as the reward arrives rather than waiting for the ad
                // to close, and the saved time keeps it hidden on later binds that day.
                binding.lockMask.setVisibility(View.GONE);
            }

            @Override
            public void onClosed(boolean isRewarded) {
                DebugLogUtil.debugFormat(tag, "showUnlockRewardAd onClosed [%s]", isRewarded);
                // Reports the unlock result to the user on close: success is logged as an event,
                // while a close without a reward only shows a toast.
                if (isRewarded) {
                    Toast.makeText(getContext(), "专区解锁成功", Toast.LENGTH_SHORT).show();
                    EventReporter.onEvent(getContext(), "novel_block_unlock_success");
                } else {
                    Toast.makeText(getContext(), "专区解锁失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRecycled() {
        super.onRecycled();

        // Clears the books so that a reused holder does not briefly show the previous plate's
        // covers.
        booksAdapter.setData(null);
    }

    @Override
    public void setListener(BookListData listener) {
        super.setListener(listener);

        // Passes the same listener to the grid so that taps on books reach the owner of this
        // holder.
        booksAdapter.setListener(listener);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.changeButton) {
            loadBooks();
            ReaderEvents.reportChangeButtonClick(getData().getCategory());
        } else if (v == binding.unlockButton) {
            EventReporter.onEvent(getContext(), "click_jingpin_unlock");
            showUnlockRewardAd();
        }
    }

    @Override
    public void bind(PlateBean data, int position) {
        super.bind(data, position);

        booksAdapter.setData(data.getBookInfos());
        Integer gd = titleIcons.get(data.getPlateId());
        if (gd != null) {
            binding.titleImage.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
            binding.titleImage.setImageResource(gd);
        } else {
            binding.titleImage.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getTitle())) {
                binding.titleText.setVisibility(View.VISIBLE);
                binding.titleText.setText(data.getTitle());
            } else {
                binding.titleText.setVisibility(View.GONE);
            }
        }

        // Plates "zbtj" and "jpxs" never show the change button; every other plate does.
        binding.changeButton.setVisibility("zbtj".equals(data.getPlateId()) || "jpxs".equals(data.getPlateId()) ? View.GONE : View.VISIBLE);

        // 解锁蒙层
        boolean mengCeng = false;

        CfgGetResponse.Config configInfo = AdConfigManager.getInstance().getConfig();
        // The mask is considered only when the plate allows ad unlock and a reward ad id is
        // configured, so there is always an ad that can remove it.
        if (data.isSupportUnlockAd()
                && configInfo != null
                && !TextUtils.isEmpty(configInfo.getCommon().getRewardAdId())
        ) {
            // 是否显示蒙层
            long last = PrefsHelper.getLong("last_unlock_novel", 0L);
            // A value of 0 means no unlock has ever been saved; an unlock from yesterday at 23:00
            // fails isToday, so the mask comes back the next day.
            if (last == 0 || !DateUtils.isToday(last)) {
                mengCeng = true;
            }
        }

        if (mengCeng) {
            binding.lockMask.setVisibility(View.VISIBLE);
            // Sizes the mask to the content at once instead of waiting for the next layout change;
            // before the first layout these sizes are 0.
            binding.lockMask.layout(0, 0, binding.contentLayout.getWidth(), binding.contentLayout.getHeight());
        } else {
            binding.lockMask.setVisibility(View.GONE);
        }
    }
}
