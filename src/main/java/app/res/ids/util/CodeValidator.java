/*
 * Two character checks on strings; both reject null.
 */
package app.res.ids.util;

/**
 * 码的校验
 */
public final class CodeValidator {

    /** 码的长度 */
    public static final int CODE_LENGTH = 16;

    /**
     * 是否为有效的码: 16 位字母或数字
     */
    public static boolean isValidCode(String code) {
        if (code == null || code.length() != CODE_LENGTH) {
            return false;
        }
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            // ASCII ranges only: a 16-character string containing "é" or a full-width digit fails.
            if (!(c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z')) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否为非空的纯数字串
     */
    public static boolean isNumeric(String text) {
        // Empty counts as non-numeric; there is no length limit, so a long digit string passes.
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < '0' || text.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }
}
