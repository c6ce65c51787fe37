/*
 * Holds a set of reader options (token, source, label, level, count and font) stamped with a
 * millisecond timestamp. The timestamp defaults to construction time unless the full constructor
 * supplies one. The class declares Cloneable, and every field is a plain mutable value with a
 * getter and setter.
 */
package app.model;

public class ReaderConfig implements Cloneable {
    private Long timestamp = System.currentTimeMillis();
    private String token;
    private Integer level;
    private String label;
    private String source;
    private Integer count;
    private String font;

    /**
     * Arguments run timestamp, token, source, label, level, count, font, which differs from the
     * field order above. Because several parameters share a type, a caller who swaps them gets no
     * compile error.
     */
    public ReaderConfig(Long timestamp, String token, String source, String label, Integer level, Integer count, String font) {
        this.timestamp = timestamp;
        this.token = token;
        this.source = source;
        this.label = label;
        this.level = level;
        this.count = count;
        this.font = font;
    }

    public String getToken() {
        return this.token;
    }

    public String getSource() {
        return this.source;
    }

    public Integer getLevel() {
        return this.level;
    }

    public String getLabel() {
        return this.label;
    }

    public String getFont() {
        return this.font;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public Integer getCount() {
        return this.count;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public ReaderConfig() {
    }
}
