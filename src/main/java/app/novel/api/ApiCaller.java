/*
 * Runs the app's network requests off the main thread and delivers each outcome on the main
 * thread. Each public method submits a task to a shared cached thread pool. The task builds a
 * request object and hands it to execute, which performs the call synchronously on that worker
 * thread. execute then turns the JSON result or the NetException into a success flag, data or
 * ErrorCode on the callback and posts the callback to the main-thread Handler. A 1001 result code
 * also schedules a forced logout on the main thread.
 */
package app.novel.api;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.entity.LoginInfo;
import com.smart.app.jijia.novel.net.network.NetException;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import app.config.JsonResult;
import app.model2.DataModel;
import app.net.CommonParamsRequest;
import app.net.LoginRequest;
import app.net.ReportBookInfoRequest;
import app.net.ReportStatRequest;
import app.novel.model.ErrorCode;
import app.novel.model.ErrorCodes;
import app.novel.model2.BookActionReport;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiCaller {
    static String logTag = "Api";

    /**
     * A cached pool reuses an idle thread or starts a new one for each submitted task, so
     * concurrent requests do not queue behind each other.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every callback and the logout toast run on the UI thread rather
     * than on the worker thread that made the request.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());


    public static void reportPreference(@Nullable String bookId, List<BookInfoBean> likeList,
                                        ResponseCallback<JsonResult<Void>> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The request object is built inside the worker task, so its construction also
                // stays off the caller's thread; bookId may be null.
                CommonParamsRequest<JsonResult<Void>> request = new ReportBookInfoRequest(bookId, likeList);
                execute(request, "POST", callback);
            }
        });
    }

    public static void postTags(@Nullable String bookId, List<BookActionReport> likeList,
                                ResponseCallback<JsonResult<List<String>>> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Same flow as reportPreference, but on success the payload carries a list of
                // strings.
                CommonParamsRequest<JsonResult<List<String>>> request = new ReportStatRequest(bookId, likeList);
                execute(request, "POST", callback);
            }
        });
    }

    /**
     * Posted rather than run directly because execute calls it from a worker thread. The reset and
     * the toast only happen if isLoggedIn() is true at the moment the posted task runs.
     */
    private static void logoutExpiredSession() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (DataModel.getLoginModel().isLoggedIn()) {
                    DataModel.getInstance().resetLogin();
                    Toast.makeText(MyApplication.getInstance(), "为了账号安全，请重新登录", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public static void login(@Nullable String channel, int loginType, @Nullable String password,
                             ResponseCallback<JsonResult<LoginInfo>> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                CommonParamsRequest<JsonResult<LoginInfo>> request = new LoginRequest(channel, loginType, password);
                // Login is the only call here that passes "GET", so execute sends it through
                // request.execute() instead of executePost().
                execute(request, "GET", callback);
            }
        });
    }

    /**
     * Blocks on the network, so it must only run on a worker thread. Only the exact string "GET"
     * selects execute(); any other method string, such as "POST", goes to executePost().
     */
    private static <T> void execute(CommonParamsRequest<JsonResult<T>> request, String method,
                                    ResponseCallback<JsonResult<T>> callback) {
        try {
            JsonResult<T> jsonResult = "GET".equals(method) ? request.execute() : request.executePost();
            DebugLogUtil.debug(logTag, "req " + request.getClass().getSimpleName() + ", jsonResult:" + jsonResult);
            if (jsonResult != null) {
                // Codes 1001 to 1003 become failures. Every other code, whatever its value, is
                // delivered as success with the whole JsonResult, so callers that care about other
                // codes read jsonResult.code from the data.
                switch (jsonResult.code) {
                    case 1001:
                        // Both posts go to the same main-thread queue in order, so the caller's
                        // onError runs before the login reset.
                        mainHandler.post(callback.setSuccess(false).setError(ErrorCodes.LOGIN_INFO_ERROR));
                        logoutExpiredSession();
                        break;
                    case 1002:
                        mainHandler.post(callback.setSuccess(false).setError(ErrorCodes.DEVICE_INFO_ERROR));
                        break;
                    case 1003:
                        mainHandler.post(callback.setSuccess(false).setError(ErrorCodes.DEVICE_TIME_ERROR));
                        break;

                    default:
                        mainHandler.post(callback.setSuccess(true).setData(jsonResult));
                        break;
                }
            } else {
                // A null result without any exception is reported as ErrorCodes.UNKNOWN.
                mainHandler.post(callback.setSuccess(false).setError(ErrorCodes.UNKNOWN));
            }
        } catch (NetException e) {
            DebugLogUtil.debug(logTag, "req " + request.getClass().getSimpleName() + ", NetException:" + e);
            // NetException codes map as follows: 5 to HTTP_JSON_ERROR, 2 to HTTP_REQ_TIMEOUT, 4 to
            // a new ErrorCode built from the extra code, and anything else to HTTP_REQ_ERROR.
            ErrorCode errorCode = ErrorCodes.HTTP_REQ_ERROR;
            if (e.getCode() == 5) {
                errorCode = ErrorCodes.HTTP_JSON_ERROR;
            } else if (e.getCode() == 2) {
                errorCode = ErrorCodes.HTTP_REQ_TIMEOUT;
            } else if (e.getCode() == 4) {
                // Shifts the extra code into the 101000 range; for example, an extra code of 404
                // gives ErrorCode(101404, "resp_404").
                errorCode = new ErrorCode(e.getExtraCode() + 101000, "resp_" + e.getExtraCode());
            }

            mainHandler.post(callback.setSuccess(false).setError(errorCode));
        }
    }

}
