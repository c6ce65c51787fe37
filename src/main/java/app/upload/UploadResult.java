/*
 * Result holder for an upload, made up of a success flag, the server return code, an error code
 * and an optional failure message. The constructor leaves the failure message null, so callers set
 * it themselves, and toString prints all four fields.
 */
package app.upload;

public class UploadResult {
    public int retCode = 0;
    public int errorCode = 0;
    public boolean success;
    public String failMsg;

    public UploadResult(boolean success, int retCode, int errCode) {
        this.success = success;
        this.retCode = retCode;
        this.errorCode = errCode;
    }

    @Override
    public String toString() {
        return "UploadResult{" +
                "success=" + success +
                ", retCode=" + retCode +
                ", errorCode=" + errorCode +
                ", failMsg='" + failMsg + '\'' +
                '}';
    }
}
