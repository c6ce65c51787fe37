/*
 * Read-only contract for a list entry: position, title, URL, summary and tag.
 */
package app.model;

public interface ReaderItem {
    int getIndex();

    String getTitle();

    String getUrl();

    String getSummary();

    String getTag();
}
