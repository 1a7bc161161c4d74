/*
 * Finds keyword occurrences with String.indexOf and returns their start offsets in ascending
 * order.
 */
package app.res.ids.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键字匹配
 */
public final class KeywordMatcher {

    /**
     * 关键字在文字中每次出现 (互不重叠) 的起始位置; 文字或关键字为空时没有
     */
    public static List<Integer> match(String text, String keyword) {
        List<Integer> indexes = new ArrayList<>();
        if (text == null || keyword == null || keyword.isEmpty()) {
            return indexes;
        }
        int index = text.indexOf(keyword);
        while (index >= 0) {
            indexes.add(index);
            // Searching resumes after the whole match, so "aaaa" with "aa" gives [0, 2], not [0,
            // 1, 2].
            index = text.indexOf(keyword, index + keyword.length());
        }
        return indexes;
    }
}
