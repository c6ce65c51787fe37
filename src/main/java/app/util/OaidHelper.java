package app.util;

import android.os.Handler;
import android.os.Looper;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.ArrayList;
import java.util.List;

import app.common.AsyncCallback;

/**
 * The device's OAID from the MSA SDK. It is asked for once; until the SDK answers, getOaid gives
 * null and requestOaid callbacks wait. A device without OAID answers null.
 */
public class OaidHelper {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final List<AsyncCallback<String>> pendingCallbacks = new ArrayList<>();
    private static boolean started = false;
    private static boolean answered = false;
    private static String oaid;

    public static void init() {
        synchronized (OaidHelper.class) {
            if (started) {
                return;
            }
            started = true;
        }
        int code = MdidSdkHelper.InitSdk(AppGlobals.getApplication(), true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                onAnswer(isSupport && supplier != null ? supplier.getOAID() : null);
            }
        });
        // Any code but "later" means the listener may never be called.
        if (code != ErrorCode.INIT_ERROR_RESULT_DELAY) {
            onAnswer(null);
        }
    }

    public static String getOaid() {
        return oaid;
    }

    /**
     * The callback runs on the main thread once the SDK has answered, with the OAID or null.
     */
    public static void requestOaid(AsyncCallback<String> callback) {
        synchronized (OaidHelper.class) {
            if (!answered) {
                // Called by onAnswer, which init may run at once.
                pendingCallbacks.add(callback);
                callback = null;
            }
        }
        if (callback != null) {
            AsyncCallback.postCallback(mainHandler, callback, oaid);
        }
        init();
    }

    private static void onAnswer(String id) {
        List<AsyncCallback<String>> callbacks;
        synchronized (OaidHelper.class) {
            if (answered) {
                return;
            }
            answered = true;
            oaid = id;
            callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        }
        for (AsyncCallback<String> callback : callbacks) {
            AsyncCallback.postCallback(mainHandler, callback, id);
        }
    }
}
