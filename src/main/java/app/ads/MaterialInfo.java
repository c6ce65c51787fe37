/*
 * JSON model that maps the "content" key of a material entry to a PosterInfo.
 */
package app.ads;

import app.json.JsonKey;

public class MaterialInfo {
    @JsonKey("content")
    public PosterInfo content;
}
