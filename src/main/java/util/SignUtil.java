package util;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Request signature: the MD5 of the joined fields, as lower-case hex (callers upper-case it).
 */
public class SignUtil {
    public static String sign(String text) {
        return DigestUtils.md5Hex(text == null ? "" : text);
    }
}
