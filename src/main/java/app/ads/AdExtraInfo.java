/*
 * JSON model for one ad entry: it holds key/value extras and material lists and looks up the
 * "extraParam" extra.
 */
package app.ads;

import java.util.List;

import app.json.JsonKey;

public class AdExtraInfo {
    @JsonKey("extra")
    public List<ExtraEntry> extras;
    @JsonKey("material")
    public List<MaterialItem> materials;

    public class ExtraEntry {
        @JsonKey("k")
        public String key;
        @JsonKey("v")
        public String value;
    }

    /**
     * Returns the value of the first entry whose key is "extraParam", even if that value is null,
     * and returns "" when extras is null or has no such key.
     */
    public String getExtraParam() {
        if (extras == null) {
            return "";
        }
        for(ExtraEntry extra : extras) {
            if ("extraParam".equals(extra.key)) {
                return extra.value;
            }
        }
        return "";
    }
}
