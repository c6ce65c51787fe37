/*
 * Contract for reporting app activation events for a unique id (initial, heartbeat and retry),
 * plus a version-support check.
 */
package app.upload;

import analytics.UniqueId;

public interface ActiveUploader {
    public boolean isSupportedVersion(long vc);

    public UploadResult reportActive(UniqueId uid);

    public UploadResult reportActiveHeartbeat(UniqueId uid);

    public UploadResult reportActiveRetry(UniqueId uid);
}
