/*
 * Trims the input, then requires 11 digits: a 1, then 3 to 9, then nine more; null fails.
 */
package app.res.ids.util;

import java.util.regex.Pattern;

/**
 * 手机号校验（中国大陆 11 位手机号）
 */
public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValid(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
