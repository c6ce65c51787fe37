/*
 * JSON model pairing "type_detail" with an AdExtraInfo; isAfdNon is true only for the exact
 * "afd_non" value.
 */
package app.ads;

import app.json.JsonKey;

public class AdTypeDetail {
    @JsonKey("type_detail")
    public String typeDetail;

    @JsonKey("info")
    public AdExtraInfo info;

    public boolean isAfdNon() {
        return "afd_non".equals(typeDetail);
    }

}
