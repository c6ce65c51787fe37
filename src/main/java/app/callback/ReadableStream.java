/*
 * Contract for a byte source that reads into a buffer and reports whether it has completed.
 */
package app.callback;

public interface ReadableStream {
    int read(byte[] bArr);

    boolean isCompleted();

}
