/*
 * Shows the buy-dialog layout as an offer that cannot be cancelled. Its texts come only from the
 * JSON passed to the constructor, never from shared config. A positive remaining time switches the
 * copy to a renewal offer that names that time; otherwise the first-purchase texts appear.
 * initViews binds the views, fills the texts and then applies night or day styling. Both buttons
 * dismiss first, then call onBuy or finish the activity on the caller-set authCallback.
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

import callback.RemainTimeAuthCallback;

import logging.NovelLogger;

import image.NovelImageLoader;

import fragment.BaseDialogFragment;

import theme.NovelThemeManager;

import resource.NovelColorUtils;

import time.NovelTimeFormatter;

import org.json.JSONObject;

import common.NovelDeviceUtils;

public class BuyFreeAdRemainTimeDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * These are the JSON keys read by the constructor. The rule-description key has the same value
     * as the one used by BuyFreeAdAuthDialog.
     */
    public static String RULE_DESC_KEY = "AUTH_JSON_RULE_DESC";
    public static String REMAIN_TIME_KEY = "AUTH_JSON_REMAIN_TIME";

    /**
     * The caller must set this before any click. While it is null, both buttons only dismiss the
     * dialog.
     */
    public RemainTimeAuthCallback authCallback;

    /**
     * Holds the remaining time from the JSON. optInt gives 0 when the key is absent or not
     * numeric, and 0 selects the first-purchase texts.
     */
    public int remainTime;
    /**
     * This stays null when the JSON is empty or fails to parse, and a null value leaves the rule
     * text view empty.
     */
    public String ruleDescText;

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
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                requireContext().getResources().getDrawable(android.R.color.transparent)
        );
        return dialog;
    }

    @SuppressLint("ValidFragment")
    public BuyFreeAdRemainTimeDialog(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                this.ruleDescText = jsonObject.optString(RULE_DESC_KEY);
                this.remainTime = jsonObject.optInt(REMAIN_TIME_KEY);
            } catch (Exception e) {
                NovelLogger.error(e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This dialog shares the buy dialog's layouts, so the view ids bound below match those in
        // BuyFreeAdAuthDialog.
        View v = inflater.inflate(NovelDeviceUtils.isPortrait() ? R$layout.novel_buy_free_ad_auth_dialog : R$layout.novel_buy_free_ad_auth_dialog_hor, null);
        initViews(v);
        // Because the dialog is non-cancelable, back-press and outside touches are ignored, so the
        // buy and close buttons are the only exits.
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

        // For example, a JSON remain time of 3600 takes this branch and passes 3600 to formatTime
        // for the remind text. A value of 0 or below falls to the else branch and the
        // first-purchase texts.
        if (remainTime > 0) {
            String remindText = String.format(getResources().getString(R$string.novel_buy_free_ad_auth_remind_time_prefix_1),
                    NovelTimeFormatter.formatTime(remainTime));
            buyDesc.setText(remindText);
            buyButton.setText(getResources().getString(R$string.novel_buy_free_ad_auth_dialog_btn_rebuy));
        } else {
            buyDesc.setText(R$string.novel_buy_free_ad_auth_dialog_btn_desc);
            buyButton.setText(getResources().getString(R$string.novel_buy_free_ad_auth_dialog_btn));
        }

        // The rule text is set in both branches, and it is empty when the JSON carried no rule
        // description.
        ruleDesc.setText(ruleDescText);

        // applyTheme runs last, because it needs every view bound above.
        applyTheme();
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss first. Buy then hands control to authCallback.onBuy, while close
        // finishes the callback's activity, so leaving the dialog also leaves that screen.
        if (v.getId() == R$id.btn_buy) {
            dismiss();
            if (authCallback != null) authCallback.onBuy();
        } else if (v.getId() == R$id.iv_close) {
            dismiss();
            if (authCallback != null) authCallback.activity.finish();
        }
    }

    /**
     * The styling matches BuyFreeAdAuthDialog: every bound view is set in each branch. Night mode
     * uses a bundled logo, and day mode loads the logo through NovelImageLoader's prefetch call.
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
