/*
 * Tracks which page to request next, starting at 1; nextPage advances it, and reset returns to the
 * start for a fresh load.
 */
package com.obtavio.northworld.bean;

/**
 * 分页计数器，第一页为 1
 */
public class PageInfo {

    private static final int FIRST_PAGE = 1;

    /** 当前要请求的页码 */
    public int page = FIRST_PAGE;

    /** 翻到下一页 */
    public void nextPage() {
        // There is no upper bound, so stopping at the last page is left to callers.
        page++;
    }

    /** 回到第一页 */
    public void reset() {
        page = FIRST_PAGE;
    }

    public boolean isFirstPage() {
        return page == FIRST_PAGE;
    }
}
