/*
 * Immutable pair of a numeric error code and its message text.
 */
package app.novel.model;

public class ErrorCode {
    public final int code;
    public final String message;

    public ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
