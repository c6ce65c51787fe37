/*
 * Information screen opened when the user chooses to set up minors mode from the prompt dialog.
 * Its main button replaces this screen with SetPasswordActivity.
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

import app.util.ScreenUtil;

public class ReadMeActivity extends BaseActivity implements View.OnClickListener {
    private TextView startButton;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ReadMeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Going back only closes the screen and leaves the mode unchanged.
        if (v.getId() == R.id.btnBack) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.adaptWindow(this, -1, -1, true);
        setContentView(R.layout.activity_read_me);

        startButton = findViewById(R.id.btnGet);
        ViewUtils.setGradientDrawable(startButton, Integer.MAX_VALUE, 0xFF0CCF1F, 0xFFFFFFFF, 0xFFFFFFFF);

        startButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Finishing before starting the password screen removes this page from the back
                // stack, so backing out of password entry does not return here.
                finish();
                SetPasswordActivity.start(ReadMeActivity.this);
                ReaderEvents.reportMinorsModeBtnClick( "start_minors_mode");
            }
        });
    }
}
