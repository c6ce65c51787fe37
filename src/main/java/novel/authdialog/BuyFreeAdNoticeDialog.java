/*
 * Shows a rule notice dialog that cannot be cancelled, in a portrait or landscape layout.
 * initViews binds the views and fills the rule text from the shared NovelAuthConfig, then calls
 * applyTheme for night or day colors. The only button is close: it dismisses the dialog and
 * finishes the activity carried by the caller-set noticeCallback.
 */
package novel.authdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R$color;
import com.example.novelaarmerge.R$drawable;
import com.example.novelaarmerge.R$id;
import com.example.novelaarmerge.R$layout;

import callback.NoticeAuthCallback;

import fragment.BaseDialogFragment;

import theme.NovelThemeManager;

import resource.NovelColorUtils;

import image.NovelImageLoader;

import common.NovelDeviceUtils;
import common.NovelAuthConfig;

import model.AuthConfigData;

public class BuyFreeAdNoticeDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * This is set by the caller. When it is null, close only dismisses the dialog and no activity
     * is finished.
     */
    public NoticeAuthCallback noticeCallback;

    public RelativeLayout rootContainer;
    public NovelContainerImageView logoImage;
    public TextView titleText;
    public TextView ruleDescText;
    public View shadowView;
    public ImageView closeImage;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removing the title and making the window background transparent leaves only the layout's
        // own background visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                requireContext().getResources().getDrawable(android.R.color.transparent)
        );
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The rule-dialog layouts are used here, and landscape is chosen whenever the device is
        // not in portrait.
        View v = inflater.inflate(NovelDeviceUtils.isPortrait() ? R$layout.novel_buy_free_ad_auth_rule_dialog : R$layout.novel_buy_free_ad_auth_rule_dialog_hor, null);
        initViews(v);
        // Because the dialog is non-cancelable, back-press and outside touches do nothing, so the
        // close image is the only exit.
        setCancelable(false);
        return v;
    }

    public final void initViews(View v) {
        rootContainer = v.findViewById(R$id.rl_root_container);
        logoImage = v.findViewById(R$id.iv_logo);
        titleText = v.findViewById(R$id.tv_title);
        ruleDescText = v.findViewById(R$id.tv_rule_desc);
        shadowView = v.findViewById(R$id.v_shadow);
        closeImage = v.findViewById(R$id.iv_close);

        closeImage.setOnClickListener(this);

        // A null config shows an empty rule description instead of failing.
        AuthConfigData config = NovelAuthConfig.instance.authConfig;
        ruleDescText.setText(config != null ? config.ruleDesc : "");

        applyTheme();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R$id.iv_close) {
            dismiss();
            // The activity is finished after dismissal, so closing the notice also leaves the
            // screen that opened it.
            if (noticeCallback != null) noticeCallback.activity.finish();
        }
    }

    /**
     * Night mode uses bundled drawables for the logo and the close icon. Day mode fetches the logo
     * through the image loader and gives the rule text its own day color.
     */
    public final void applyTheme() {
        if (NovelThemeManager.isNightMode()) {
            rootContainer.setBackgroundResource(R$drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoImage.setImageResource(R$drawable.novel_buy_free_ad_auth_dialog_logo_night);
            titleText.setTextColor(NovelColorUtils.getColor(R$color.novel_color_833e1b));
            ruleDescText.setTextColor(NovelColorUtils.getColor(R$color.novel_color_666666));
            shadowView.setBackgroundResource(R$drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            closeImage.setImageResource(R$drawable.novel_cash_back_close_night);
        } else {
            rootContainer.setBackgroundResource(R$drawable.novel_buy_free_ad_auth_dialog_bg);
            NovelImageLoader.getInstance().getPreFetchBitmap("https://cdn.example/novel/auth_logo.png", logoImage, null);
            titleText.setTextColor(NovelColorUtils.getColor(R$color.novel_color_ee6420_day));
            ruleDescText.setTextColor(NovelColorUtils.getColor(R$color.novel_color_4d2c12));
            shadowView.setBackgroundResource(R$drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            closeImage.setImageResource(R$drawable.novel_cash_back_close);
        }
    }
}
