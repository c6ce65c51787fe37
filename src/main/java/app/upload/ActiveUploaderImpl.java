/*
 * Reports activation by posting an UploadActiveRequest with a type code: 1 for the initial report,
 * 2 for heartbeat and 101 for retry. Each call blocks on the post and wraps the returned code in
 * an UploadResult.
 */
package app.upload;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.net.network.NetException;

import app.net.BaseRequest;
import app.net.UploadActiveRequest;

import analytics.UniqueId;

public class ActiveUploaderImpl implements ActiveUploader{
    private UploadResult doUpload(UniqueId uid, int type) {
        BaseRequest<Integer> callApi = new UploadActiveRequest(type, uid);
        int ret = -1;
        try {
            ret = callApi.executePost();
        } catch (NetException e) {
            DebugLogUtil.debug("UploadActiveUtils", "reqUploadActiveApi NetException:" + e.toString());
            ret = -1;
        }
        // Success means a return code of exactly 0; the error code is always 0 here and failMsg
        // stays unset.
        UploadResult r = new UploadResult(ret == 0, ret, 0);
        return r;
    }

    @Override
    public UploadResult reportActive(UniqueId uid) {
        return doUpload(uid, 1);
    }

    @Override
    public UploadResult reportActiveRetry(UniqueId uid) {
        return doUpload(uid, 101);
    }

    @Override
    public UploadResult reportActiveHeartbeat(UniqueId uid) {
        return doUpload(uid, 2);
    }

    @Override
    public boolean isSupportedVersion(long vc) {
        // Inclusive threshold: 10300000 is supported and 10299999 is not.
        return vc >= 10300000L;
    }
}
