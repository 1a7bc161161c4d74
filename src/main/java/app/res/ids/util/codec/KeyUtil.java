/*
 * Returns the name as the marker, mapping null to an empty string so callers need no null check.
 */
package app.res.ids.util.codec;

/**
 * 剪贴板中码的标记
 */
public final class KeyUtil {

    /**
     * 由标记名得到剪贴板中码前的标记 (即标记名本身, null 时为 "")
     */
    public static String getKey(String name) {
        return name == null ? "" : name;
    }
}
