/*
 * Two-pass password entry that turns minors mode on. The first complete code is kept in memory and
 * the screen switches to a confirmation prompt. The mode starts only when the second code equals
 * the first.
 */
package com.smart.app.jijia.novel.minors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.activity.BaseActivity;
import com.smart.app.jijia.novel.widget.VerifyCodeView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import app.util.CommonUtils;
import app.util.ScreenUtil;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private VerifyCodeView codeView;
    private TextView titleView;
    private TextView subtitleView;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();
        }
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * False during first entry and true after switchToConfirm. It never returns to false, so a
     * mismatch keeps the user confirming against the same first code.
     */
    private boolean confirming = false;
    private String firstPassword;

    private void switchToConfirm() {
        confirming = true;
        titleView.setText("确认密码");
        subtitleView.setText("请再次输入刚才的四位密码");
        // Clearing the entry view lets the same view take the confirmation code.
        codeView.clear();
    }

    private void onCodeEntered(String code) {
        if (!confirming) {
            firstPassword = code;
            switchToConfirm();
        } else {
            // Example: 1234 then 1234 starts the mode with 1234 as the password. 1234 then 1243
            // shows the mismatch toast, clears the view and waits for another confirmation of
            // 1234.
            if (code != null && code.equals(firstPassword)) {
                CommonUtils.showToast(getApplicationContext(), "青少年模式已开启", 1, Gravity.CENTER);
                // startMinorsMode saves the password, relaunches MainActivity and reports the
                // toggle, after which this screen finishes.
                MinorsModeManager.getInstance().startMinorsMode(this, code);
                finish();
            } else {
                CommonUtils.showToast(getApplicationContext(), "与刚才输入的密码不一致", 1, Gravity.CENTER);
                codeView.clear();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.adaptWindow(this, -1, -1, true);
        setContentView(R.layout.activity_set_password);

        codeView = findViewById(R.id.codeView);
        titleView = findViewById(R.id.tvTitle);
        subtitleView = findViewById(R.id.tvSubtitle);

        codeView.setListener(new VerifyCodeView.Listener() {
            @Override
            public void onComplete(String code) {
                DebugLogUtil.debug("SetPassword", "onComplete code:" + code);

                onCodeEntered(code);
            }
        });
    }
}
