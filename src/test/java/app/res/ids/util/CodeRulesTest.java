package app.res.ids.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** Rules of the clipboard code (MainActivity) and of keyword highlighting (SearchEarthDetailAdapter). */
public class CodeRulesTest {

    @Test
    public void codeIsSixteenLettersOrDigits() {
        assertTrue(CodeValidator.isValidCode("Ab3dEf7h9JkLm0pQ"));
        assertFalse(CodeValidator.isValidCode("Ab3dEf7h9JkLm0p"));
        assertFalse(CodeValidator.isValidCode("Ab3dEf7h9JkLm0p-"));
        assertFalse(CodeValidator.isValidCode(null));
    }

    @Test
    public void versionIsNumericOnlyWhenAllDigits() {
        assertTrue(CodeValidator.isNumeric("120"));
        assertFalse(CodeValidator.isNumeric("1.2.0"));
        assertFalse(CodeValidator.isNumeric(""));
    }

    @Test
    public void keywordMatchesEveryNonOverlappingStart() {
        assertEquals(Arrays.asList(0, 4), KeywordMatcher.match("西湖公园西湖", "西湖"));
        assertEquals(Arrays.asList(0, 2), KeywordMatcher.match("aaaaa", "aa"));
        assertEquals(Collections.emptyList(), KeywordMatcher.match("西湖", "故宫"));
        assertEquals(Collections.emptyList(), KeywordMatcher.match("西湖", ""));
        assertEquals(Collections.emptyList(), KeywordMatcher.match("西湖", null));
    }
}
