/*
 * Screen for leaving minors mode. When the code entry view reports a complete code, the code is
 * checked against the stored password. If it matches, the manager switches the mode off and
 * relaunches the main activity. A wrong code clears the entry for another try, and a separate link
 * leads to the forgot-password screen.
 */
package com.smart.app.jijia.novel.minors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.activity.BaseActivity;
import com.smart.app.jijia.novel.widget.VerifyCodeView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import analytics.ReaderEvents;

import app.ui.SingleClickListener;

import app.util.CommonUtils;
import app.util.ScreenUtil;

public class QuitMinorsModeActivity extends BaseActivity implements View.OnClickListener {
    private VerifyCodeView codeView;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, QuitMinorsModeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (R.id.btnBack == v.getId()) {
            finish();
        }
    }

    private SingleClickListener forgotPasswordListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            if (R.id.tvForgotPassword == id) {
                DebugLogUtil.debug("QuitMinorsMode", "点击[忘记密码]");
                // finish() comes before starting ForgotPasswordActivity, so going back from that
                // screen does not return to this one.
                finish();
                ForgotPasswordActivity.start(QuitMinorsModeActivity.this);
                ReaderEvents.reportMinorsModeBtnClick( "forgot_password");
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.adaptWindow(this, -1, -1, true);
        setContentView(R.layout.activity_quit_minors_mode);

        findViewById(R.id.tvForgotPassword).setOnClickListener(forgotPasswordListener);

        codeView = findViewById(R.id.codeView);
        codeView.setListener(new VerifyCodeView.Listener() {
            @Override
            public void onComplete(String code) {
                DebugLogUtil.debug("QuitMinorsMode", "onComplete code:" + code);

                quitWithCode(code);
            }
        });
    }

    /**
     * checkPassword is tested first, so quitMinorsMode, which repeats the same comparison and
     * returns false on a mismatch, is reached only with a matching code.
     */
    private void quitWithCode(String code) {
        MinorsModeManager manager = MinorsModeManager.getInstance();
        if (manager.checkPassword(code)) {
            manager.quitMinorsMode(this, code);
            // The toast uses the application context because this activity finishes right after
            // it.
            CommonUtils.showToast(getApplicationContext(), "青少年模式已退出", 1, Gravity.CENTER);
            finish();
        } else {
            CommonUtils.showToast(getApplicationContext(), "密码错误，请重试", 1, Gravity.CENTER);
            // Clearing the view lets the user enter a new code, and onComplete fires again when
            // that code is complete.
            codeView.clear();
        }
    }
}
