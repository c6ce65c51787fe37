/*
 * Two-step screen reached when the minors-mode password is forgotten. The first tap on the main
 * button only switches the button text and subtitle into an "apply to quit" state. The second tap
 * records the quit request through MinorsModeManager and closes the screen. The request does not
 * leave the mode by itself; MinorsModeManager.init lifts it on a later calendar day.
 */
package com.smart.app.jijia.novel.minors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.activity.BaseActivity;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.commonlib.ViewUtils;

import analytics.ReaderEvents;

import app.ui.SingleClickListener;

import app.util.CommonUtils;
import app.util.ScreenUtil;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {
    private TextView subtitleView;
    private TextView getButton;
    /**
     * False until the first tap on btnGet, and it decides whether that button advances the screen
     * or submits the request.
     */
    boolean applied = false;

    private void showQuitApplied() {
        applied = true;
        getButton.setText("申请退出青少年模式");
        subtitleView.setText(R.string.minors_mode_forget_pass2);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ForgotPasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();
        } else if (v.getId() == R.id.btnGet) {
            // With applied false the tap is only the first step, so nothing is stored yet.
            if (!applied) {
                showQuitApplied();
                ReaderEvents.reportMinorsModeBtnClick( "too_complex");
            } else {
                // The toast tells the user to come back the next day, which matches init: init
                // clears the mode only when the stored date differs from today's.
                CommonUtils.showToast(this, "申请已发送，请于次日再来", 1, null);
                finish();
                MinorsModeManager.getInstance().applyQuitWhenForgotPassword();
                ReaderEvents.reportMinorsModeBtnClick( "apply_quit_minors_mode");
            }
        }
    }

    private SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            ForgotPasswordActivity.this.onClick(v);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.adaptWindow(this, -1, -1, true);
        setContentView(R.layout.activity_forgot_password);

        subtitleView = findViewById(R.id.tvSubtitle);
        // The first subtitle string takes the app name as its format argument; showQuitApplied
        // later replaces it with the second string.
        subtitleView.setText(getString(R.string.minors_mode_forget_pass1, getString(R.string.build_app_name)));

        getButton = findViewById(R.id.btnGet);
        ViewUtils.setGradientDrawable(getButton, Integer.MAX_VALUE, 0xFFDFFFE8, 0xFFFFFFFF, 0xFFFFFFFF);
        getButton.setOnClickListener(clickListener);
    }
}
