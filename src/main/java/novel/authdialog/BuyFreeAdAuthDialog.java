/*
 * Shows a dialog that offers to buy an ad-free period. The dialog cannot be cancelled, and it
 * picks a portrait or landscape layout when its view is created. Its texts come from the JSON
 * passed to the constructor when that JSON sets the out-data flag. Otherwise they come from the
 * shared NovelAuthConfig singleton and from NovelTimeFormatter's validity check. initViews binds
 * the views, fills the texts and then calls applyTheme for night or day styling. A click dismisses
 * the dialog, then sends an event, records a stat or finishes an activity, depending on the
 * caller-set authInfo.
 */
package novel.authdialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R$color;
import com.example.novelaarmerge.R$drawable;
import com.example.novelaarmerge.R$id;
import com.example.novelaarmerge.R$layout;
import com.example.novelaarmerge.R$string;

import callback.BuyAuthCompleteEvent;
import callback.BuyAuthInfo;
import callback.BuyAuthRequestEvent;

import event.NovelEventDispatcher;

import statistic.NovelStatistics;

import logging.NovelLogger;

import image.NovelImageLoader;

import fragment.BaseDialogFragment;

import theme.NovelThemeManager;

import resource.NovelColorUtils;

import time.NovelTimeFormatter;

import model.AuthConfigData;

import org.json.JSONObject;

import common.NovelClickStats;
import common.NovelAuthConfig;
import common.NovelDeviceUtils;

/**
 * authInfo must be assigned by the caller before a click arrives. While it is null, both buttons
 * only dismiss the dialog: no event is dispatched, no stat is recorded and no activity is
 * finished.
 */
public class BuyFreeAdAuthDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * These are the JSON keys read by the String constructor. The rule-description key has the
     * same value as the one used by BuyFreeAdRemainTimeDialog.
     */
    public static String USE_OUT_DATA_KEY = "AUTH_JSON_USE_OUT_DATA";
    public static String RULE_DESC_KEY = "AUTH_JSON_RULE_DESC";

    public BuyAuthInfo authInfo;

    /**
     * This is true only when the constructor JSON sets the out-data key to true. optBoolean yields
     * false for a missing key, so the config-driven branch in initViews is the default.
     */
    public boolean useOutData;

    /**
     * Holds the rule text from the constructor JSON. optString gives an empty string when the key
     * is absent, and the field stays null when the JSON is empty or fails to parse.
     */
    public String ruleDescText;

    /**
     * These view references are bound in initViews and stay null until onCreateView runs.
     * applyTheme and the click handling depend on them.
     */
    public RelativeLayout rootContainer;
    public NovelContainerImageView logoImage;
    public TextView authTitle;
    public TextView authDesc;
    public TextView ruleTitle;
    public TextView ruleDesc;
    public View shadowView;
    public Button buyButton;
    public TextView buyDesc;
    public ImageView closeButton;
    public View ruleTitlePrefix;
    public View ruleTitlePostfix;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removing the title and making the window background transparent leaves only the inflated
        // layout's own background visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                requireContext().getResources().getDrawable(android.R.color.transparent)
        );
        return dialog;
    }

    /**
     * Parses the optional JSON. An empty or null string leaves both fields at their defaults.
     * Malformed JSON is only logged, not thrown, so useOutData stays false and initViews falls
     * back to the config texts.
     */
    @SuppressLint("ValidFragment")
    public BuyFreeAdAuthDialog(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                this.useOutData = jsonObject.optBoolean(USE_OUT_DATA_KEY);
                this.ruleDescText = jsonObject.optString(RULE_DESC_KEY);
            } catch (Exception e) {
                NovelLogger.error(e.toString());
            }
        }
    }

    /**
     * The framework uses this no-arg constructor when it recreates the fragment. In that case
     * useOutData is false and ruleDescText is null, so the texts come from NovelAuthConfig.
     */
    public BuyFreeAdAuthDialog() {}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The landscape variant is chosen whenever NovelDeviceUtils does not report portrait.
        View v = inflater.inflate(NovelDeviceUtils.isPortrait() ? R$layout.novel_buy_free_ad_auth_dialog : R$layout.novel_buy_free_ad_auth_dialog_hor, null);
        initViews(v);
        // Making the dialog non-cancelable blocks back-press and outside-touch dismissal, so only
        // the buy and close buttons close it.
        setCancelable(false);
        return v;
    }

    public final void initViews(View v) {
        rootContainer = v.findViewById(R$id.rl_root_container);
        logoImage = v.findViewById(R$id.iv_logo);
        authTitle = v.findViewById(R$id.tv_buy_free_ad_auth_title);
        authDesc = v.findViewById(R$id.tv_buy_free_ad_auth_desc);
        ruleTitle = v.findViewById(R$id.tv_rule_title);
        ruleDesc = v.findViewById(R$id.tv_rule_desc);
        shadowView = v.findViewById(R$id.v_shadow);
        buyButton = v.findViewById(R$id.btn_buy);
        buyDesc = v.findViewById(R$id.tv_buy_desc);
        closeButton = v.findViewById(R$id.iv_close);
        ruleTitlePrefix = v.findViewById(R$id.v_rule_title_prefix);
        ruleTitlePostfix = v.findViewById(R$id.v_rule_title_postfix);

        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // With out data, the rule text is the JSON value and the first-purchase button texts are
        // shown. Whether an authorization is still valid is not checked.
        if (useOutData) {
            ruleDesc.setText(ruleDescText);
            buyDesc.setText(R$string.novel_buy_free_ad_auth_dialog_btn_desc);
            buyButton.setText(requireContext().getResources().getString(R$string.novel_buy_free_ad_auth_dialog_btn));
        } else {
            // While the current authorization is valid, the copy becomes a renewal offer that
            // names the remaining time.
            if (NovelTimeFormatter.isAuthValid()) {
                AuthConfigData authConfig = NovelAuthConfig.instance.authConfig;
                // A missing config or a remainTime of 0 yields an empty string. The format call
                // still runs, so its placeholder is filled with nothing.
                String remainTimeText = authConfig != null && authConfig.remainTime != 0
                        ? NovelTimeFormatter.formatTime(authConfig.remainTime) : "";
                String remindText = String.format(requireContext().getResources().getString(R$string.novel_buy_free_ad_auth_remind_time_prefix_1),
                        remainTimeText);
                buyDesc.setText(remindText);
                buyButton.setText(requireContext().getResources().getString(R$string.novel_buy_free_ad_auth_dialog_btn_rebuy));
            } else {
                buyDesc.setText(R$string.novel_buy_free_ad_auth_dialog_btn_desc);
                buyButton.setText(requireContext().getResources().getString(R$string.novel_buy_free_ad_auth_dialog_btn));
            }

            // The config is read again for the rule text. A null config gives an empty rule
            // description in both time branches.
            AuthConfigData config = NovelAuthConfig.instance.authConfig;
            ruleDesc.setText(config != null ? config.ruleDesc : "");
        }

        // applyTheme must run after the views are bound above, because it styles every one of
        // them.
        applyTheme();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R$id.btn_buy) {
            dismiss();
            if (authInfo != null) {
                // An empty source means a reading-page entry, which posts a BuyAuthRequestEvent. A
                // non-empty source sends a BuyAuthCompleteEvent instead.
                if (TextUtils.isEmpty(authInfo.source)) {
                    NovelEventDispatcher.instance.post(new BuyAuthRequestEvent(authInfo));
                } else {
                    NovelEventDispatcher.instance.send(new BuyAuthCompleteEvent(authInfo));
                }
                // The stat follows the same source test. An empty source records the reading-page
                // confirm click, and any other source records the bookshelf event.
                if (TextUtils.isEmpty(authInfo.source)) {
                    NovelClickStats.recordClick("click", "readpage", "popupyes");
                } else {
                    NovelStatistics.recordEvent("novel", "click", "bookshelf", "noad", "by", null, null,null);
                }
            }
        } else if (v.getId() == R$id.iv_close) {
            // The cancel stat follows the same source test as the buy stat. After it, the activity
            // held in authInfo is finished, so closing the dialog also leaves that screen.
            dismiss();
            if (authInfo != null) {
                if (TextUtils.isEmpty(authInfo.source)) {
                    NovelClickStats.recordClick("click", "readpage", "popupcancel");
                } else {
                    NovelStatistics.recordEvent("novel", "click", "bookshelf", "noad", "by", null, null,null);
                }
                authInfo.activity.finish();
            }
        }
    }

    /**
     * Each branch sets every bound view, so calling this again after a mode change fully restyles
     * the dialog. Night mode uses a bundled logo drawable, while day mode loads the logo through
     * NovelImageLoader's prefetch call.
     */
    public final void applyTheme() {
        if (NovelThemeManager.isNightMode()) {
            rootContainer.setBackgroundResource(R$drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoImage.setImageResource(R$drawable.novel_buy_free_ad_auth_dialog_logo_night);
            authTitle.setTextColor(NovelColorUtils.getColor(R$color.novel_color_833e1b));
            authDesc.setTextColor(NovelColorUtils.getColor(R$color.novel_color_666666));
            ruleTitle.setTextColor(NovelColorUtils.getColor(R$color.novel_color_666666));
            ruleDesc.setTextColor(NovelColorUtils.getColor(R$color.novel_color_666666));
            shadowView.setBackgroundResource(R$drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            buyButton.setTextColor(NovelColorUtils.getColor(R$color.novel_color_99ffffff));
            buyButton.setBackgroundResource(R$drawable.novel_buy_free_ad_auth_dialog_gradient_btn_night);
            buyDesc.setTextColor(NovelColorUtils.getColor(R$color.novel_color_333333));
            closeButton.setImageResource(R$drawable.novel_cash_back_close_night);
            ruleTitlePrefix.setBackgroundColor(NovelColorUtils.getColor(R$color.novel_color_833e1b));
            ruleTitlePostfix.setBackgroundColor(NovelColorUtils.getColor(R$color.novel_color_833e1b));
        } else {
            rootContainer.setBackgroundResource(R$drawable.novel_buy_free_ad_auth_dialog_bg);
            NovelImageLoader.getInstance().getPreFetchBitmap("https://cdn.example/novel/auth_logo.png", logoImage, null);
            authTitle.setTextColor(NovelColorUtils.getColor(R$color.novel_color_ee6420_day));
            authDesc.setTextColor(NovelColorUtils.getColor(R$color.novel_color_333333));
            ruleTitle.setTextColor(NovelColorUtils.getColor(R$color.novel_color_999999));
            ruleDesc.setTextColor(NovelColorUtils.getColor(R$color.novel_color_999999));
            shadowView.setBackgroundResource(R$drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            buyButton.setTextColor(NovelColorUtils.getColor(R$color.novel_color_ffffff));
            buyButton.setBackgroundResource(R$drawable.novel_buy_free_ad_auth_dialog_gradient_btn);
            buyDesc.setTextColor(NovelColorUtils.getColor(R$color.novel_color_999999));
            closeButton.setImageResource(R$drawable.novel_cash_back_close);
            ruleTitlePrefix.setBackgroundColor(NovelColorUtils.getColor(R$color.novel_color_d9a54a));
            ruleTitlePostfix.setBackgroundColor(NovelColorUtils.getColor(R$color.novel_color_d9a54a));
        }
    }
}
