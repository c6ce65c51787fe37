/*
 * JSON model that holds the "adInfo" list of AdExtraInfo entries inside one ad group.
 */
package app.ads;

import java.util.List;

import app.json.JsonKey;

public class AdInfoGroup {
    @JsonKey("adInfo")
    public List<AdExtraInfo> adInfos;
}
