/*
 * JSON model holding the poster image and video_cmd strings read from material content.
 */
package app.ads;

import app.json.JsonKey;

public class PosterInfo {
    @JsonKey("posterImage")
    public String posterImage;
    @JsonKey("video_cmd")
    public String videoCmd;
}
