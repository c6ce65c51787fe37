/*
 * Shared error constants grouped by number range: 100xxx for general, login and device failures,
 * 101xxx for HTTP failures.
 */
package app.novel.model;

public interface ErrorCodes {
    ErrorCode NONE = new ErrorCode(0, "null");
    ErrorCode UNKNOWN = new ErrorCode(100000, "unknown");

    ErrorCode LOGIN_INFO_ERROR = new ErrorCode(100001, "login_info_error");
    ErrorCode DEVICE_INFO_ERROR = new ErrorCode(100002, "device_info_error");
    ErrorCode DEVICE_TIME_ERROR = new ErrorCode(100003, "device_time_error");

    // http
    ErrorCode HTTP_REQ_ERROR = new ErrorCode(101000, "http_req_error");
    ErrorCode HTTP_REQ_TIMEOUT = new ErrorCode(101001, "http_req_timeout");
    ErrorCode HTTP_JSON_ERROR = new ErrorCode(101002, "http_json_error");
    /**
     * HTTP response codes carry the status in the last three digits, so status 400 maps to 101400
     * and 502 to 101502.
     */
    ErrorCode HTTP_RESP_400 = new ErrorCode(101400, "http_resp_400");
    ErrorCode HTTP_RESP_502 = new ErrorCode(101502, "http_resp_502");
}
