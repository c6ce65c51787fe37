package app.model2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.bean.PlateBean;
import com.smart.app.jijia.novel.net.network.NetException;
import com.smart.app.jijia.novel.net.network.service.CfgGetService;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config.CfgGetResponse;
import app.config.JsonResult;
import app.prefs.PrefsHelper;
import app.util.AppGlobals;

/**
 * Fetches the client config (CfgGetService) off the main thread and hands it out. A failed fetch
 * gives a fallback: a response with default values whose isLoaded() is true, which callers read
 * as "no config from the server". The server's last config is kept, so that a new process starts
 * from it; the fallback is only for an install that never got one.
 */
public class AdConfigManager {
    static String TAG = "AdConfigManager";
    private static final String KEY_CFG_RESPONSE = "cfg_response";
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Told of every result
    private final List<ConfigCallback> callbacks = new ArrayList<>();
    // Told of the next result only (loadConfig)
    private final List<ConfigCallback> pendingLoads = new ArrayList<>();
    @Nullable
    private CfgGetResponse cfgResponse;
    // Counts the results, so a callback can tell a newer config from one it has seen
    private int cfgVersion = 0;
    private boolean requesting;

    private AdConfigManager() {
        cfgResponse = CfgGetResponse.fromJson(PrefsHelper.getString(KEY_CFG_RESPONSE, null));
    }

    public interface ConfigCallback {
        @MainThread
        void onConfigResult(CfgGetResponse response, int cfgVersion);
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a fetch unless one is running; its result goes to the callbacks on the main thread.
     */
    @MainThread
    public void requestConfig() {
        if (requesting) {
            return;
        }
        requesting = true;
        DebugLogUtil.debug(TAG, "requestConfig <START>");
        executor.execute(() -> {
            CfgGetResponse response = fetchConfig();
            mainHandler.post(() -> onConfigFetched(response));
        });
    }

    @NonNull
    private static CfgGetResponse fetchConfig() {
        try {
            JsonResult<CfgGetResponse> result = new CfgGetService(AppGlobals.getApplication()).execute();
            if (result != null && result.code == 0 && result.data != null) {
                return result.data;
            }
            DebugLogUtil.debug(TAG, "requestConfig failed: " + result);
        } catch (NetException e) {
            DebugLogUtil.debug(TAG, "requestConfig NetException code " + e.getCode() + "/" + e.getExtraCode());
        }
        return new CfgGetResponse(true);
    }

    @MainThread
    private void onConfigFetched(CfgGetResponse response) {
        requesting = false;
        // A fallback doesn't replace a config already fetched
        if (cfgResponse == null || cfgResponse.isLoaded() || !response.isLoaded()) {
            cfgResponse = response;
        }
        if (!response.isLoaded()) {
            PrefsHelper.putStringAsync(KEY_CFG_RESPONSE, CfgGetResponse.toJson(response));
        }
        cfgVersion++;
        DebugLogUtil.debugFormat(TAG, "requestConfig <END> fallback[%s] version[%d]", response.isLoaded(), cfgVersion);
        for (ConfigCallback callback : new ArrayList<>(callbacks)) {
            callback.onConfigResult(response, cfgVersion);
        }
        List<ConfigCallback> loads = new ArrayList<>(pendingLoads);
        pendingLoads.clear();
        for (ConfigCallback callback : loads) {
            callback.onConfigResult(response, cfgVersion);
        }
    }

    @MainThread
    public void addCallback(ConfigCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Answers once: at once with the config if the server's is there, else with the result of a
     * new fetch (the fallback if it fails).
     */
    @MainThread
    public void loadConfig(ConfigCallback callback) {
        if (cfgResponse != null && !cfgResponse.isLoaded()) {
            callback.onConfigResult(cfgResponse, cfgVersion);
            return;
        }
        pendingLoads.add(callback);
        requestConfig();
    }

    /**
     * The server's config, or a fallback with default values before it arrives.
     */
    @NonNull
    public CfgGetResponse getCfgResponse() {
        CfgGetResponse response = cfgResponse;
        return response != null ? response : new CfgGetResponse(true);
    }

    @NonNull
    public CfgGetResponse.Config getConfig() {
        return getCfgResponse().getConfig();
    }

    /**
     * The ad position ids the config names: each plate's bottom and middle ads, and the reward
     * ads of Common.
     */
    public List<String> getPositions() {
        List<String> positions = new ArrayList<>();
        CfgGetResponse.Config config = getConfig();
        List<PlateBean> plates = config.getPlates();
        if (plates != null) {
            for (PlateBean plate : plates) {
                addPosition(positions, plate.getBottomAdId());
                addPosition(positions, plate.getMiddleAdId());
            }
        }
        CfgGetResponse.Common common = config.getCommon();
        addPosition(positions, common.getMasksAd());
        addPosition(positions, common.getHomeAd());
        addPosition(positions, common.getFreeAd());
        return positions;
    }

    private static void addPosition(List<String> positions, String adId) {
        if (!TextUtils.isEmpty(adId) && !positions.contains(adId)) {
            positions.add(adId);
        }
    }

    public String getQQGroup() {
        return getConfig().getCommon().getQq();
    }

    public String getQQGroupKey() {
        return getConfig().getCommon().getQqKey();
    }

    /**
     * The app's own books are published by the app: its name.
     */
    public String getCopyrightHolder() {
        return AppGlobals.getApplication().getString(R.string.app_name);
    }
}
