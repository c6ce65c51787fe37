/*
 * JSON model that maps a material's "info" key to its list of MaterialInfo.
 */
package app.ads;

import java.util.List;

import app.json.JsonKey;

public class MaterialItem {
    @JsonKey("info")
    public List<MaterialInfo> infos;
}
