/*
 * Top-level ad JSON model: its "ad" key holds the AdInfoGroup list.
 */
package app.ads;

import java.util.List;

import app.json.JsonKey;

public class AdResponse {
    @JsonKey("ad")
    public List<AdInfoGroup> ads;
}
