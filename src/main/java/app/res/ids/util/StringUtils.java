/*
 * Emptiness checks that dispatch on the argument's runtime type.
 */
package app.res.ids.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具
 */
public class StringUtils {

    /**
     * null、空字符串、空集合、空 Map、空数组视为空；其它对象（含数字）不为空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Array.getLength handles primitive arrays too, so new int[0] is empty while new int[]{0}
        // is not.
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        // Everything else counts as present, including 0 and Boolean false.
        return false;
    }

    /**
     * Accepts only strings; null and a zero-length string both give false.
     */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }
}
