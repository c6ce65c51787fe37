/*
 * Settings screen with a minors mode entry, a personal recommendation switch, a QQ group
 * invitation and links to the privacy policy and user agreement. onCreate finds the views and
 * fills the QQ group label and version name. The switch only displays state: onResume syncs it
 * from preferences and onClickPerRecommend flips it, updates the novel SDK's recommendation switch
 * and logs an event. The public handlers marked @Keep keep their names through code shrinking; no
 * code here calls them.
 */
package com.smart.app.jijia.novel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.minors.ReadMeActivity;
import com.smart.app.jijia.novel.minors.MinorsModeDialog;
import com.smart.app.jijia.novel.ui.SettingItem;
import com.smart.app.jijia.novel.ui.dialog.CustomDialog;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import app.prefs.PrefsHelper;

import analytics.ReaderEvents;
import analytics.EventReporter;

import app.model2.AdConfigManager;

import app.util.VersionUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private SettingItem btnParentalControlMode;

    private TextView[] textViews = null;
    private TextView contactQQ;
    private TextView tvVersionName;
    private float[] scaleValues = null;
    private Switch recommendSwitch;
    private TextView tvSectionTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLogUtil.debug("SettingActivity", "SettingActivity.onCreate savedInstanceState:" + savedInstanceState);

        setLightStatusBar(true);

        setContentView(R.layout.activity_setting);
        btnParentalControlMode = findViewById(R.id.btnParentalControlMode);
        btnParentalControlMode.setOnClickListener(this);
        // Assignments inside the initializer set contactQQ and tvVersionName as the array is
        // built, so both can be used just below.
        textViews = new TextView[]{
                findViewById(com.smart.system.advertisement.R.id.tv_title),
                tvSectionTitle,
                btnParentalControlMode.titleView,
                findViewById(R.id.tv_user_agreement),
                findViewById(R.id.tv_privacy_policy),
                findViewById(R.id.tvVersion),
                contactQQ = findViewById(R.id.contact_qq),
                tvVersionName = findViewById(R.id.tvVersionName),
        };

        contactQQ.setText("QQ群:" + AdConfigManager.getInstance().getQQGroup());
        tvVersionName.setText(VersionUtils.getVersionName(getApplicationContext()));
        recommendSwitch = findViewById(R.id.persion_recommend_switch);
        // Not clickable, so a tap never toggles it directly; its checked state comes only from
        // onResume and onClickPerRecommend.
        recommendSwitch.setClickable(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Mode 1 also opens ReadMeActivity; every mode the dialog returns is reported with the
     * "setting" scene.
     */
    private void onParentalModeChanged(int mode) {
        if (mode == 1) {
            ReadMeActivity.start(this);
        }
        ReaderEvents.reportMinorsModeDialog("setting", mode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the parental control item registers this class as its click listener.
        if (id == R.id.btnParentalControlMode) {
            MinorsModeDialog.showDialog(this, false, this::onParentalModeChanged, false);
        }
    }

    @Keep
    public void onClickBack(View view) {
        finish();
    }

    private boolean tryOpenQQ(String key) {
        // Appends the group key, unencoded, to a QQ open-API URI whose embedded web address is
        // already percent-encoded.
        final String full = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(full));

        // startActivity throws when no installed app handles the scheme, and that is reported as
        // false.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Dismisses the dialog before launching; a false result shows a toast asking the user to
     * install QQ.
     */
    private void onJoinQQConfirm(DialogInterface di, int i) {
        di.dismiss();

        final String key = AdConfigManager.getInstance().getQQGroupKey();
        final boolean ret = tryOpenQQ(key);
        if (!ret) {
            Toast.makeText(this, "请先安装手Q客户端", Toast.LENGTH_SHORT).show();
        }
    }

    private static void onCancelDialog(DialogInterface di, int i) {
        di.dismiss();
    }

    @Keep
    public void onClickJoinQQGroup(View view) {
        // Not cancelable, so the dialog closes only through one of its two buttons.
        new CustomDialog.Builder(this)
                .setMessage("您有什么建议来QQ群和我们说说吧～")
                .setPositiveButton("启动QQ", this::onJoinQQConfirm)
                .setNegativeButton("取消", SettingActivity::onCancelDialog)
                .setCancelable(false)
                .create()
                .show();
    }

    @Keep
    public void onClickPerRecommend(View view) {
        // Flips the stored value, which defaults to true: a stored true turns the switch off,
        // stores false, turns the SDK switch off and logs value "0". The log line prints the value
        // before the flip.
        boolean recommend = PrefsHelper.getBoolean("persion_recommend_switch", true);
        recommendSwitch.setChecked(!recommend);
        DebugLogUtil.info("SettingActivity", "onClickPerRecommend" + recommend);
        PrefsHelper.putBoolean("persion_recommend_switch", !recommend);
        NovelExternalApi.setRecommendSwitch(!recommend);

        EventReporter.onEvent(this, "click_per_recommend", DataMap.create().putString("value", !recommend ? "1" : "0"));
    }

    @Keep
    public void onClickPrivacyPolicy(View view) {
        openInBrowser("https://site.example/static/privacy/privacy.html?main=jdj&pkg=com.smart.app.jiudianjiu.xin.overMillionNovel");

        EventReporter.onEvent(this, "click_privacy_policy", DataMap.create().putString("scene", "setting"));
    }

    @Keep
    public void onClickUserAgreement(View view) {
        openInBrowser("https://site.example/static/privacy/videoprotocol.html?main=jdj");

        EventReporter.onEvent(this, "click_user_agreement", DataMap.create().putString("scene", "setting"));
    }

    private void openInBrowser(String url) {
        // The custom action, limited to this package, makes the app's own browser activity open
        // the page.
        Intent intent = new Intent("com.smart.app.jiudianjiu.xin.overMillionNovel.ACTION_START_BROWSER_ACTIVITY");
        intent.setPackage(getPackageName());
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLogUtil.debug("SettingActivity", "SettingActivity.onSaveInstanceState outState:" + outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the preference each time the screen returns to the foreground, using true when
        // nothing is stored.
        boolean recommend = PrefsHelper.getBoolean("persion_recommend_switch", true);
        DebugLogUtil.info("SettingActivity", "onResume" + recommend);
        recommendSwitch.setChecked(recommend);
    }
}
