// Stand-in for the reading preferences of the Baidu novel SDK's reader, which the code imports
// renamed into the package prefs (not served by any public registry). The values are kept in
// memory for the reader stand-in; there is no engine to apply them.
package prefs;

public class ReaderPrefs {
    private static String colorProfile;
    private static String animation;
    private static String screenProtectTime;
    private static int textStyle;
    private static int scrollSpeed;

    public static void setColorProfile(String value) {
        colorProfile = value;
    }

    public static void setAnimation(String value) {
        animation = value;
    }

    public static void setScreenProtectTime(String value) {
        screenProtectTime = value;
    }

    public static void setTextStyle(int value) {
        textStyle = value;
    }

    public static void setScrollSpeed(int value) {
        scrollSpeed = value;
    }
}
